/*
 * Holds the header settings of an RFID read command; RfidRead turns them into the first parameter
 * line.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_Format;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_MemBlock;

public class Rfid_ReadProperties {

	/**
	 * Empty means no unlock; when both passwords are set, RfidRead uses this one rather than the
	 * permanent unlock password.
	 */
	private String		unlockPW = "";
	private String		permaUnLockPW = "";
	/**
	 * Emitted only when one of the two passwords is set.
	 */
	private Rfid_Format	pwFormat = Rfid_Format.Hex;
	private int			bitCountTotal = 0;			// (Bits) Total data bit count
	private int			offsetFromStart = -1;		// (Bits) Read data from this offset from the beginning of EPC area
	private Rfid_MemBlock		memoryBlock = Rfid_MemBlock.EPC;
	/**
	 * Emitted as KEY1 followed by the key, and only when non-empty.
	 */
	private String		aesKey = "";

	public String GetUnlockPW() {
		return unlockPW;
	}
	public void SetUnlockPW(String pw) {
		unlockPW = pw;
	}
	public String GetPermaUnLockPW() {
		return permaUnLockPW;
	}
	public void SetPermaUnLockPW(String permaPw) {
		permaUnLockPW = permaPw;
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
	/**
	 * If this is never set, RfidRead emits -1 as the offset.
	 */
	public void SetOffsetFromStart(int offSet) {
		offsetFromStart = offSet;
	}
	public Rfid_MemBlock GetMemoryBlock() {
		return memoryBlock;
	}
	public void SetMemoryBlock(Rfid_MemBlock memBlock) {
		memoryBlock = memBlock;
	}
	public String GetAesKey() {
		return aesKey;
	}
	public void SetAesKey(String key) {
		aesKey = key;
	}
	
	
}
