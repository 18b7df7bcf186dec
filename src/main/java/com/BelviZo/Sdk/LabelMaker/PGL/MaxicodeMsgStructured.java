/*
 * Builds structured MaxiCode message text for PGL: service class, country code and postal code,
 * then shift-out, a semicolon, the remaining message and EOT.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeMsgStructured;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public class MaxicodeMsgStructured extends AMaxicodeMsgStructured {
    public MaxicodeMsgStructured() {
    }

    public MaxicodeMsgStructured(MaxicodeModeEnum mode, String postalCode, String countryCode, String serviceClass, String remainingMsg) {
        super(mode, postalCode, countryCode, serviceClass, remainingMsg);
    }

    @Override
    public String GetData() {
        // Fields are joined without separators, so service 001, country 840 and postal 12345 give
        // 00184012345, followed by shift-out, ';', the remaining message and EOT.
        char EotChar = 0x0004;
        char shiftOut = 0x000e;
        return GetServiceClass()
                + GetCountryCode()
                + GetPostalCode()
                + shiftOut
                + ";"
                + GetRemainingMsg()
                + EotChar;
    }
}
