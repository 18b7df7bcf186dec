package com.BelviZo.Sdk.LabelMaker.PglLib;

/**
 * PglCmd.java
 * PGL command used to generate a PGL script.
 */
public class PglCmd extends APglCmd {

    /**
     * (C) Initializes a new instance of the PglCmd Class
     */
    public PglCmd() {
        // Adds no behavior of its own. Every constructor only forwards to the superclass.
        super();
    }

    /**
     * (C) Initializes a new instance of the PglCmd Class
     *
     * @param cmd The PGL Command to execute
     * @param cmdSuffix Text to append to the cmd if provided (will be added to the resulting PGL)
     */
    public PglCmd(String cmd, String cmdSuffix) {
        super(cmd, cmdSuffix);
    }

    /**
     * (C) Initializes a new instance of the PglCmd Class
     * Allows for the specification if the command should be prepended with the PGL SFCC delimiter
     *
     * @param useSfcc Whether or not to prepend with SFCC delimiter
     * @param cmd The PGL Command to execute
     * @param cmdSuffix Text to append to the cmd if provided (will be added to the resulting PGL)
     */
    public PglCmd(boolean useSfcc, String cmd, String cmdSuffix) {
        // The RFID and SCALE commands in this package pass false here.
        super(useSfcc, cmd, cmdSuffix);
    }
}
