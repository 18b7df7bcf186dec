package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IMaxicodeMsg;

public abstract class AMaxicodeMsg implements IMaxicodeMsg {
    
    //#region Fields
    private MaxicodeModeEnum mode;
    private String primaryMsg;
    private String remainingMsg;
    
    //#endregion

    //#region Constructors
    protected AMaxicodeMsg(){}

    protected AMaxicodeMsg(MaxicodeModeEnum mode, String primaryMsg, String remainingMsg){
        this.mode = mode;
        this.primaryMsg = primaryMsg;
        this.remainingMsg = remainingMsg;
    }
    //#endregion

    //#region Public Properties
    public String GetData(){
        return primaryMsg + remainingMsg;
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
     * The primary data as a single data string.
     */
    public String GetPrimaryMsg(){
        return primaryMsg;
    }

    public void SetPrimaryMsg(String value){
        primaryMsg = value;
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
    //#endregion
}
