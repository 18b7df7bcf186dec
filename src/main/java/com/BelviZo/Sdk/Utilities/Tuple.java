package com.BelviZo.Sdk.Utilities;

/**
 * An immutable pair of two values, such as a barcode's rows and columns or a USB device's vendor
 * and product ids.
 */
public class Tuple<X, Y> {
    private final X x;
    private final Y y;

    public Tuple(X x, Y y) {
        this.x = x;
        this.y = y;
    }

    public X GetX() {
        return x;
    }

    public Y GetY() {
        return y;
    }
}
