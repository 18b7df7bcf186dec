package com.BelviZo.Sdk.LabelMaker.PglLib;

/**
 * Properties of the write as a whole
 */
public class Rfid_WriteProperties {

    //region Private Fields
    private String lockPW = "";
    /**
     * Used only when lockPW is empty. A null value here or in any other string field makes
     * RfidWrite.toString throw, because it calls isEmpty.
     */
    private String permaLockPW = "";
    private PGL.Rfid_Format pwFormat = PGL.Rfid_Format.Hex;
    /**
     * Written as given. It is not computed from the bit fields.
     */
    private int bitCountTotal = 0;
    /**
     * The default of -1 is written to the command as "-1", unchanged.
     */
    private int offsetFromStart = -1;
    private PGL.Rfid_MemBlock memoryBlock = PGL.Rfid_MemBlock.EPC;
    /**
     * Empty means no mask parameter is written. Otherwise it is written as is, without framing.
     */
    private String mask = "";
    //endregion

    //region Public Internal Properties
    /**
     * (P) Gets the current LOCK password for the write
     */
    public String GetLockPW() {
        return lockPW;
    }
    /**
     * Sets the current LOCK password for the write
     */
    public void SetLockPW(String lockPW) {
        this.lockPW = lockPW;
    }

    /**
     * (P) Gets the current PERMALOCK password for the write
     */
    public String GetPermaLockPW() {
        return permaLockPW;
    }
    /**
     * Sets the current PERMALOCK password for the write
     */
    public void SetPermaLockPW(String permaLockPW) {
        this.permaLockPW = permaLockPW;
    }

    /**
     * (P) Gets the format of the password(s) specified
     */
    public PGL.Rfid_Format GetPWFormat() {
        return pwFormat;
    }
    /**
     * Sets the format of the password(s) specified
     */
    public void SetPWFormat(PGL.Rfid_Format pwFormat) {
        this.pwFormat = pwFormat;
    }

    /**
     * (P) Gets the total number of bits in all fields (for verification)
     */
    public int GetBitCountTotal() {
        return bitCountTotal;
    }
    /**
     * Sets the total number of bits in all fields (for verification)
     */
    public void SetBitCountTotal(int bitCountTotal) {
        this.bitCountTotal = bitCountTotal;
    }

    /**
     * (P) Gets the number of bits from the start of the memory block
     */
    public int GetOffsetFromStart() {
        return offsetFromStart;
    }
    /**
     * Sets the number of bits from the start of the memory block
     */
    public void SetOffsetFromStart(int offsetFromStart) {
        this.offsetFromStart = offsetFromStart;
    }

    /**
     * Gets the memory block to write the data to
     */
    public PGL.Rfid_MemBlock GetMemoryBlock() {
        return memoryBlock;
    }
    /**
     * Sets the memory block to write the data to
     */
    public void SetMemoryBlock(PGL.Rfid_MemBlock memoryBlock) {
        this.memoryBlock = memoryBlock;
    }

    /**
     * (P) Gets the mask for the bits to write
     */
    public String GetMask() {
        return mask;
    }
    /**
     * Sets the mask for the bits to write
     */
    public void SetMask(String mask) {
        this.mask = mask;
    }

    //endregion
}
