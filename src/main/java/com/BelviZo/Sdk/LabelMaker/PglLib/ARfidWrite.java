/*
 * Holds the settings common to an RFID write: the memory bank, the password type and value, the
 * offset from the start of the bank, and the data. Each is exposed through the getters and setters
 * of the three interfaces the class implements. The setters store values as given, with no checks.
 * toString is abstract, so each subclass decides how these fields become command text.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IRfidBankSelect;
import com.BelviZo.Sdk.LabelMaker.Interface.IRfidBitField;
import com.BelviZo.Sdk.LabelMaker.Interface.IRfidPassword;

public abstract class ARfidWrite implements IRfidBankSelect, IRfidBitField, IRfidPassword
{
  // <editor-fold defaultstate="collapsed" desc="RFID Bank Select">
  private RfidMemBlockEnum memory;
  @Override
  public RfidMemBlockEnum GetMemory() {
    return memory;
  }
  @Override
  public void SetMemory(RfidMemBlockEnum memory) {
    this.memory= memory;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="RFID Password Type">
  private RfidPasswordTypeEnum passwordType;
  @Override
  public RfidPasswordTypeEnum GetPasswordType() {
    return passwordType;
  }
  @Override
  public void SetPasswordType(RfidPasswordTypeEnum passwordType) {
    this.passwordType= passwordType;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="RFID Password">
  private String password;
  @Override
  public String GetPassword() {
    return password;
  }
  @Override
  public void SetPassword(String password) {
    this.password= password;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="RFID Bit Field">
  private int offsetFromStart;
  @Override
  public int GetOffsetFromStart() {
    return offsetFromStart;
  }
  @Override
  public void SetOffsetFromStart(int offsetFromStart) {
    this.offsetFromStart= offsetFromStart;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="RFID Data">
  private String data;
  @Override
  public String GetData() {
    return data;
  }
  @Override
  public void SetData(String data) {
    this.data= data;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="RFID Constructors">
  protected ARfidWrite() {
    // The defaults describe a write to the EPC bank at offset 0, with password type None and an
    // empty password and empty data.
    this.memory= RfidMemBlockEnum.EPC;
    this.passwordType= RfidPasswordTypeEnum.None;
    this.password= "";
    this.offsetFromStart= 0;
    this.data= "";
  }
  protected ARfidWrite(RfidMemBlockEnum memBlock, String data) {
    // The default constructor runs first, so the password type, password and offset keep their
    // defaults while the bank and data are replaced.
    this();
    this.memory= memBlock;
    this.data= data;
  }
  // </editor-fold>

  @Override
  public abstract String toString();
}
