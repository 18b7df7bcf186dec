package com.BelviZo.Sdk.Comm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instantiates communication objects
 */
public class Communication {

    /**
     * A descriptor looks like "TCP:host:port", "USB:V_ID:4611; P_ID:1" or
     * "BT:MAC Address:0012AB34CD56". When the first field is not letters or underscores
     * only, as with a numeric host, the type is taken as TCP. A bare host made only of letters is
     * taken as the type and reported as unsupported. The type matches in any case ("tcp:" is
     * TCP). Returns null on a failed validation or an unsupported type.
     */
    public static IComm CreateComm(String descriptor) {
        String[] descParams = descriptor.split(":", 10);
        IComm comm = null;
        if (Communication.GetCommType(descParams[0]) == null) {
            descParams[0] = "TCP";
        }
        switch (descParams[0].toUpperCase()) {
            case "TCP":
                descriptor = TcpConnection.DescriptorValidate(descriptor, TcpConnection.DescriptorPortType.DATA);
                if (descriptor == null || descriptor.isEmpty()) {
                    return null;
                }
                comm = new TcpConnection(descriptor);
                break;
            case "USB":
                if (UsbConnection.DescriptorValidate(descriptor) == null) {
                    return null;
                }
                comm = new UsbConnection(descriptor);
                break;
            case "BT":
                if (BTClassicConnection.DescriptorValidate(descriptor) == 0) {
                    return null;
                }
                comm = new BTClassicConnection(descriptor);
                break;
            default:
                System.out.println("Unsupported descriptor: '" + descriptor + "'");
                break;
        }
        return comm;
    }

    /**
     * Only the text before the first colon is checked, and all of it must be letters or
     * underscores.
     */
    private static String GetCommType(String descriptor) {
        String[] descParams = descriptor.split(":", 2);
        String commType = null;
        Pattern p = Pattern.compile("^[a-zA-Z_]+$");
        Matcher m = p.matcher(descParams[0]);
        if (m.find()) {
            commType = descParams[0];
        }
        return commType;
    }
}
