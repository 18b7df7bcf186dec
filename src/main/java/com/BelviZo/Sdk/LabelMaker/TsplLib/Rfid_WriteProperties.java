package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_Format;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_MemBlock;

public class Rfid_WriteProperties {

	/**
	 * An empty string means no password. LOCK with this password takes precedence over PERMALOCK
	 * with permaLockPW when both are set.
	 */
	private String		lockPW = "";
	private String		permaLockPW = "";
	private Rfid_Format		pwFormat = Rfid_Format.Hex;
	/**
	 * Nothing in this class or in RfidWrite checks this sum.
	 */
	private int			bitCountTotal = 0;			// (Bits) Total data bit count. This has to match the total sum of data bits in all data fields.
	private int			offsetFromStart = -1;		// (Bits) Write data from this offset from the beginning of EPC area
	private Rfid_MemBlock		memoryBlock = Rfid_MemBlock.EPC;
	/**
	 * An empty mask is left out of the command, and a non-empty one is written as given.
	 */
	private String		mask = "";
	
	public String GetLockPW() {
		return lockPW;
	}
	public void SetLockPW(String pw) {
		lockPW = pw;
	}
	public String GetPermaLockPW() {
		return permaLockPW;
	}
	public void SetPermaLockPW(String permaPw) {
		permaLockPW = permaPw;
	}
	public Rfid_Format GetPWFormat() {
		return pwFormat;
	}
	public void SetPWFormat(Rfid_Format format) {
		pwFormat = format;
	}
	public int GetBitCountTotal() {
		return bitCountTotal;
	}
	public void SetBitCountTotal(int bitCount) {
		bitCountTotal = bitCount;
	}
	public int GetOffsetFromStart() {
		return offsetFromStart;
	}
	public void SetOffsetFromStart(int offSet) {
		offsetFromStart = offSet;
	}
	public Rfid_MemBlock GetMemoryBlock() {
		return memoryBlock;
	}
	public void SetMemoryBlock(Rfid_MemBlock memBlock) {
		memoryBlock = memBlock;
	}
	public String GetMask() {
		return mask;
	}
	public void SetMask(String mask) {
		this.mask = mask;
	}
	
	
}
