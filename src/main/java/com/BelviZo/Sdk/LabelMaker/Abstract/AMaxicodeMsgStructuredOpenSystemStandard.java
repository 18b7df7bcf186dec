/*
 * Holds the parts of a structured Maxicode message that also carries a year, together with a mode,
 * and GetData wraps them into one string. That string has a fixed header and trailer, with control
 * characters between the fields. Setters store values as given, with no checks.
 */
package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IMaxicodeMsgStructuredOpenSystemStandard;

public abstract class AMaxicodeMsgStructuredOpenSystemStandard implements IMaxicodeMsgStructuredOpenSystemStandard {
    
    //#region Fields
    private MaxicodeModeEnum mode = MaxicodeModeEnum.MODE_2;
    private String year;
    private String postalCode;
    private String countryCode;
    private String serviceClass;
    private String remainingMsg;
    //#endregion
    
    //#region Constructors
    protected AMaxicodeMsgStructuredOpenSystemStandard(){}

    /**
     * Overwrites the MODE_2 default with the passed mode, even null; the no-argument constructor
     * keeps MODE_2 and leaves every string null.
     */
    protected AMaxicodeMsgStructuredOpenSystemStandard(MaxicodeModeEnum mode, String year, String postalCode, String countryCode, String serviceClass, String remainingMsg){
        this.mode = mode;
        this.year = year;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.serviceClass = serviceClass;
        this.remainingMsg = remainingMsg;
    }
    //#endregion
    
    //#region Public Properties
    /**
     * The postal code.
     */
    public String GetPostalCode(){
        return postalCode;
    }

    public void SetPostalCode(String value){
        postalCode = value;
    }

    /**
     * The country code.
     */
    public String GetCountryCode(){
        return countryCode;
    }

    public void SetCountryCode(String value){
        countryCode = value;
    }

    public String GetServiceClass(){
        return serviceClass;
    }

    public void SetServiceClass(String value){
        serviceClass = value;
    }

    /**
     * The year.
     */
    public String GetYear(){
        return year;
    }

    public void SetYear(String value){
        year = value;
    }

    /**
     * The remaining data as a single data string.
     */
    public String GetRemainingMsg(){
        return remainingMsg;
    }

    public void SetRemainingMsg(String value){
        remainingMsg = value;
    }
    
    /**
     * The Maxicode mode of the message.
     */
    public MaxicodeModeEnum GetMode(){
        return mode;
    }

    public void SetMode(MaxicodeModeEnum value){
        mode = value;
    }
    
    /**
     * Composite data get as a single data string.
     */
    public String GetData(){
        // Writes "[)>", 0x1E, "01" and 0x1D, then year and postal code run together with no
        // separator between them, then country code, service class and remaining text each after a
        // 0x1D, and ends with 0x1E and 0x04. The fixed characters come to 12, so a two-character
        // year, postal code 12345, country code 840, service class 001 and remaining ABC yield 12
        // + 2 + 5 + 3 + 3 + 3 = 28 characters; a null field appears as the text null.
        return String.format("[)>%c01%c%s%s%c%s%c%s%c%s%c%c", 0x1E, 0x1D, year, postalCode, 0x1D, countryCode, 0x1D, serviceClass, 0x1D, remainingMsg, 0x1E, 0x04);
    }
    //#endregion
}
