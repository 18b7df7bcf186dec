package com.BelviZo.Sdk.LabelMaker.PglLib;

/**
 * Properties of the read as a whole
 */
public class Rfid_ReadProperties {

    //region Private Fields
    private String unlockPW = "";
    /**
     * Used only when unlockPW is empty. A null value here or in any other string field makes
     * RfidRead.toString throw, because it calls isEmpty.
     */
    private String permaUnLockPW = "";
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
     * Empty means no KEY1 parameter is written.
     */
    private String aesKey = "";
    //endregion

    //region Public Internal Properties
    /**
     * (P) Gets the current UNLOCK password for the read
     */
    public String GetUnlockPW() {
        return unlockPW;
    }

    /**
     * Sets the current UNLOCK password for the read
     */
    public void SetUnlockPW(String unlockPW) {
        this.unlockPW = unlockPW;
    }

    /**
     * (P) Gets the current PERMAUNLOCK password for the read
     */
    public String GetPermaUnLockPW() {
        return permaUnLockPW;
    }
    /**
     * Sets the current PERMAUNLOCK password for the read
     */
    public void SetPermaUnLockPW(String permaUnLockPW) {
        this.permaUnLockPW = permaUnLockPW;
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
     * Gets the memory block to read the data from
     */
    public PGL.Rfid_MemBlock GetMemoryBlock() {
        return memoryBlock;
    }
    /**
     * Sets the memory block to read the data from
     */
    public void SetMemoryBlock(PGL.Rfid_MemBlock memoryBlock) {
        this.memoryBlock = memoryBlock;
    }

    /**
     * (P) Gets the key for an AES read
     */
    public String GetAesKey() {
        return aesKey;
    }
    /**
     * Sets the key for an AES read
     */
    public void SetAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    //endregion

}
