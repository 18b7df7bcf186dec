/*
 * Concrete command type adding no behavior; each constructor forwards its arguments unchanged to
 * ATsplCmd.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

public class TsplCmd extends ATsplCmd  {


    public TsplCmd() {
        super();
    }

    public TsplCmd(String cmd, String cmdSuffix) {
        super(cmd, cmdSuffix);
    }

    public TsplCmd(boolean useSfcc, String cmd, String cmdSuffix) {
        super(useSfcc, cmd, cmdSuffix);
    }
}
