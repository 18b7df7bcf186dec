/*
 * One short example of the SDK as a caller uses it: build a PGL label, send it over the printer's
 * data link and read the printer's model over its management port.
 *
 * Run: bash example/run.sh (builds the SDK, starts the printer stand-in, runs this, stops it).
 */
import com.BelviZo.Sdk.Comm.Communication;
import com.BelviZo.Sdk.Comm.IComm;
import com.BelviZo.Sdk.Json.PrinterMonitor;
import com.BelviZo.Sdk.LabelMaker.BarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.FontSize;
import com.BelviZo.Sdk.LabelMaker.PGL.Barcode1D;
import com.BelviZo.Sdk.LabelMaker.PGL.Label;
import com.BelviZo.Sdk.LabelMaker.PGL.QRBarcode;
import com.BelviZo.Sdk.LabelMaker.PGL.Text;
import com.BelviZo.Sdk.LabelMaker.Point;
import com.BelviZo.Sdk.LabelMaker.TextItem;

import java.nio.charset.StandardCharsets;

public class Example {
    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "127.0.0.1";

        Label label = new Label("Shipping");
        Text text = new Text();
        text.GetText().add(new TextItem(new Point(50, 40), new FontSize(14, 14), "Parcel 1 of 2"));
        label.AddObject(text);
        Barcode1D code128 = new Barcode1D(new BarcodeItem(new Point(50, 120), 90, "PARCEL0001"));
        code128.SetBarcodeType(BarcodeTypeEnum_1D.Code_128);
        label.AddObject(code128);
        label.AddObject(new QRBarcode(new Point(50, 260), "https://example.com/track/PARCEL0001"));
        String program = label.ToString();

        IComm printer = Communication.CreateComm("TCP:" + address + ":9100");
        printer.Open();
        printer.Write(program.getBytes(StandardCharsets.US_ASCII));
        printer.Close();
        System.out.println("Sent label:\n" + program);

        PrinterMonitor monitor = new PrinterMonitor("TCP:" + address + ":3007");
        System.out.println("Printer model: " + monitor.GetPrinterInfo().Model());
        monitor.Dispose();
        System.exit(0);
    }
}
