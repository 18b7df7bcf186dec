/*
 * Holds the shared settings of an RFID write: the memory bank, password type and password, a start
 * offset and the data. Each has a getter and a setter, and subclasses produce the output text
 * through toString. A fresh object targets the EPC bank at offset 0, with password type None, an
 * empty password and empty data.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IRfidBankSelect;
import com.BelviZo.Sdk.LabelMaker.Interface.IRfidBitField;
import com.BelviZo.Sdk.LabelMaker.Interface.IRfidPassword;

public abstract class ARfidWrite implements IRfidBankSelect, IRfidBitField, IRfidPassword {

    //
    // Properties
    //
    // method impls defined in IRfidBankSelect
    public RfidMemBlockEnum GetMemory() {
        return memory;
    }

    public void SetMemory(RfidMemBlockEnum memory) {
        this.memory = memory;
    }

    // method impls defined in IRfidPassword
    public RfidPasswordTypeEnum GetPasswordType() {
        return passwordType;
    }

    public void SetPasswordType(RfidPasswordTypeEnum passwordType) {
        this.passwordType = passwordType;
    }

    // method impls defined in IRfidPassword
    public String GetPassword() {
        return password;
    }

    public void SetPassword(String password) {
        this.password = password;
    }

    public int GetOffsetFromStart() {
        return offsetFromStart;
    }

    public void SetOffsetFromStart(int offsetFromStart) {
        this.offsetFromStart = offsetFromStart;
    }

    // method impls defined in IRfidBitField
    public String GetData() {
        return data;
    }

    public void SetData(String data) {
        this.data = data;
    }

    //
    // Overrides

    public abstract String toString();

    //
    // CTOR

    protected ARfidWrite() {
    }

    /**
     * Sets only the bank and the data; the password type, password and offset keep their defaults.
     */
    protected ARfidWrite(RfidMemBlockEnum memBlock, String data) {
        this.memory = memBlock;
        this.data = data;
    }

    //
    // Internal use

    private RfidMemBlockEnum memory = RfidMemBlockEnum.EPC;
    private RfidPasswordTypeEnum passwordType = RfidPasswordTypeEnum.None;
    private String password = "";
    private int offsetFromStart = 0;
    private String data = "";
}
