/*
 * Builds the same label twice, once through the PGL label and once through the TSPL label, from a
 * text line, a straight line, a box and a Code 128 barcode, and compares each ToString result with
 * the whole printer program as one string. The fill helper adds the items in the same order for
 * both languages, and each expected string lists their commands in that order between that
 * language's own opening and closing lines.
 */
package com.BelviZo.Sdk.LabelMaker;

import static org.junit.Assert.assertEquals;

import com.BelviZo.Sdk.LabelMaker.Abstract.AText;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Interface.ILabel;
import org.junit.Test;

/** Jobs 2 and 3: a whole label through PGL/Label and TSPL/Label. */
public class LabelTest {

    /**
     * The line and box are typed as Object so one helper serves both languages; the text gets its
     * item and the barcode its type before the label receives them.
     */
    private static void fill(ILabel label, AText text, Object line, Object box, com.BelviZo.Sdk.LabelMaker.Abstract.ABarcode1D barcode) {
        text.GetText().add(new TextItem(new Point(10, 20), new FontSize(12, 12), "Hello"));
        barcode.SetBarcodeType(BarcodeTypeEnum_1D.Code_128);
        label.AddObject(text);
        label.AddObject(line);
        label.AddObject(box);
        label.AddObject(barcode);
    }

    @Test
    public void pglLabelBuildsTheWholeProgram() {
        ILabel label = new com.BelviZo.Sdk.LabelMaker.PGL.Label("Demo");
        fill(label, new com.BelviZo.Sdk.LabelMaker.PGL.Text(),
                new com.BelviZo.Sdk.LabelMaker.PGL.Line(10, 100, 300, 100, 3),
                new com.BelviZo.Sdk.LabelMaker.PGL.Box(5, 5, 400, 250, 2),
                new com.BelviZo.Sdk.LabelMaker.PGL.Barcode1D(new BarcodeItem(new Point(20, 120), 60, "12345")));
        // PGL writes a position row first: the text at x 10, y 20 appears as 20;10 and the barcode
        // at (20,120) as 120;20, while the box's 400 and 250 appear as 250;400 after its thickness
        // of 2.
        assertEquals("~CREATE;Demo;X\r\n"
                + "SCALE;DOT;300;300\r\n"
                + "FONT;NAME 93779.sf\r\n"
                + "ALPHA\r\nPOINT;20;10;12;12;*Hello*\r\nSTOP\r\n"
                + "HORZ\r\n3;100;10;300\r\nSTOP\r\n"
                + "BOX\r\n2;5;5;250;400\r\nSTOP\r\n"
                + "BARCODE\r\nC128B;XRD4:4:5:5:8:8:9:9;H2;120;20\r\n*12345*\r\nSTOP\r\n"
                + "\r\nEND\r\n~EXECUTE;Demo\r\n~NORMAL\r\n~DELETE FORM;Demo\r\n", label.ToString());
    }

    @Test
    public void tsplLabelBuildsTheWholeProgram() {
        ILabel label = new com.BelviZo.Sdk.LabelMaker.TSPL.Label("Demo");
        fill(label, new com.BelviZo.Sdk.LabelMaker.TSPL.Text(),
                new com.BelviZo.Sdk.LabelMaker.TSPL.Line(10, 100, 300, 100, 3),
                new com.BelviZo.Sdk.LabelMaker.TSPL.Box(5, 5, 400, 250, 2),
                new com.BelviZo.Sdk.LabelMaker.TSPL.Barcode1D(new BarcodeItem(new Point(20, 120), 60, "12345")));
        // TSPL keeps x before y and puts thickness last; the text's y is lowered by the 12-point
        // height for the printer to evaluate, and the 60-dot barcode height becomes INT(0.2*DPI),
        // since 60 / 300 = 0.2.
        assertEquals("REM Demo FORM BEGIN\r\nCLS\r\nDPI = 300\r\n"
                + "FONT$ = \"1\"\r\nFH = 8\r\nFV = 12\r\n"
                + "REM SCALE 300,300\r\n\r\n"
                + "FONT$ = \"0\" \r\n\r\n"
                + "TEXT 10,(20 - INT(12*DPI/72*0.79)),FONT$,0,12,12,\"Hello\"\r\n\r\n"
                + "DIAGONAL 10,100,300,100,3\r\n\r\n"
                + "BOX 5,5,400,250,2\r\n\r\n"
                + "BARCODE 20,120,\"128\",INT(0.2*DPI),0,0,4,4,\"12345\"\r\n"
                + "PRINT 1\r\nREM Demo FORM END\r\n", label.ToString());
    }
}
