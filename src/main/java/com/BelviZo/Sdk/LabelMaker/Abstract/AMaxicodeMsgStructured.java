/*
 * Holds the structured parts of a Maxicode message (postal code, country code, service class and
 * remaining text) plus a mode, and GetData joins them into one data string. Every setter stores
 * its value as given, with no check on length or content.
 */
package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IMaxicodeMsgStructured;

public abstract class AMaxicodeMsgStructured implements IMaxicodeMsgStructured {
    
    //#region Fields
    private MaxicodeModeEnum mode = MaxicodeModeEnum.MODE_2;
    private String postalCode;
    private String countryCode;
    private String serviceClass;
    private String remainingMsg;
    //#endregion
    
    //#region Constructors
    protected AMaxicodeMsgStructured() { }

    /**
     * Overwrites the MODE_2 default with the passed mode, so passing null leaves the mode null;
     * the no-argument constructor keeps MODE_2 and leaves every string null.
     */
    protected AMaxicodeMsgStructured(MaxicodeModeEnum mode, String postalCode, String countryCode, String serviceClass, String remainingMsg){
        this.mode = mode;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.serviceClass = serviceClass;
        this.remainingMsg = remainingMsg;
    }
    //#endregion

    //#region Public Properties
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
     * The remaining data as a single data string.
     */
    public String GetRemainingMsg(){
        return remainingMsg;
    }

    public void SetRemainingMsg(String value){
        remainingMsg = value;
    }
    
    public String GetData(){
        // Joins the four parts in order with no separators, so postal code 12345, country code
        // 840, service class 001 and remaining ABC give 12345840001ABC; a null part appears as the
        // text null.
        return String.format("%s%s%s%s", postalCode, countryCode, serviceClass, remainingMsg);
    }
    //#endregion
}
