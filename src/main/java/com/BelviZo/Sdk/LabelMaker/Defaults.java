/*
 * Holds shared static defaults for label layout: 300 dpi, a dot ruler, left alignment, no rotation
 * and cell sizes in inches. Each getter returns the stored object itself, so changing that object,
 * or calling a setter to replace it, alters the default for every later caller.
 */
package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Enum.AlignEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.ScaleEnum;

/**
 * Class Defaults - Holder for default LabelMaker property values
 */
public class Defaults
{
    private static PrintResolution PrinterResolution = new PrintResolution(Const.DEFAULT_DPI, ScaleEnum.Inch);
    /**
     * This default ruler measures in dots, while both default cell sizes below carry their own
     * inch rulers.
     */
    private static Ruler Ruler = new Ruler(ScaleEnum.Dot);
    private static AlignEnum Alignment = AlignEnum.Left;
    private static RotateEnum Rotation = RotateEnum.None;
    /**
     * A 0.015 inch square cell works out to 0.015 * 300 = 4.5 dots at the default resolution.
     */
    private static CellSquare CellSize = new CellSquare(0.015f, new Ruler(ScaleEnum.Inch));
    /**
     * A cell of 0.015 by 0.03 inches is 4.5 by 9 dots at 300 dpi.
     */
    private static CellRect CellSizeRect = new CellRect(0.015f, 0.03f, new Ruler(ScaleEnum.Inch));

    public static PrintResolution GetPrinterResolution()
    {
        return PrinterResolution;
    }

    public static void SetPrinterResolution(PrintResolution printerResolution)
    {
        PrinterResolution = printerResolution;
    }

    public static Ruler GetRuler()
    {
        return Ruler;
    }

    public static void SetRuler(Ruler ruler)
    {
        Ruler = ruler;
    }

    public static AlignEnum GetAlignment()
    {
        return Alignment;
    }

    public static void SetAlignment(AlignEnum alignment)
    {
        Alignment = alignment;
    }

    public static RotateEnum GetRotation()
    {
        return Rotation;
    }

    public static void SetRotation(RotateEnum rotation)
    {
        Rotation = rotation;
    }

    public static CellSquare GetCellSize()
    {
        return CellSize;
    }

    public static void SetCellSize(CellSquare cellSize)
    {
        CellSize = cellSize;
    }

    public static CellRect GetCellSizeRect()
    {
        return CellSizeRect;
    }

    public static void SetCellSizeRect(CellRect cellSizeRect)
    {
        CellSizeRect = cellSizeRect;
    }

}
