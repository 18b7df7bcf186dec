/*
 * Builds MaxiCode message text in the open system standard layout. Year, postal code, country
 * code, service class and remaining message are wrapped in the [)> header and the Rs, Gs and EOT
 * control characters.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeMsgStructuredOpenSystemStandard;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public class MaxicodeMsgStructuredOpenSystemStandard extends AMaxicodeMsgStructuredOpenSystemStandard {
    public MaxicodeMsgStructuredOpenSystemStandard() {
    }

    public MaxicodeMsgStructuredOpenSystemStandard(MaxicodeModeEnum mode, String year, String postalCode, String countryCode, String serviceClass, String remainingMsg) {
        super(mode, year, postalCode, countryCode, serviceClass, remainingMsg);
    }

    /**
     * Year and postal code are joined with no Gs between them, so year 07 and postal 12345 give
     * 0712345 as one field.
     */
    @Override
    public String GetData() {
        char GsChar = 0x001D;
        char RsChar = 0x001E;
        char EotChar = 0x0004;

        // [)> Rs "01" Gs year postal code Gs country code Gs service class Gs remaining message Rs Eot
        return "[)>"
                + RsChar
                + "01"
                + GsChar
                + GetYear()
                + GetPostalCode()
                + GsChar
                + GetCountryCode()
                + GsChar
                + GetServiceClass()
                + GsChar
                + GetRemainingMsg()
                + RsChar
                + EotChar;
    }
}
