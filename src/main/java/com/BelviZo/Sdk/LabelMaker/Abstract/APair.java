package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Interface.IPair;

/**
 * Two values of one type, the base of Point and FontSize.
 */
public abstract class APair<T> implements IPair<T> {

    //#region Fields
    private T x;
    private T y;
    //#endregion

    //#region Constructors
    protected APair(T x, T y) {
        this.x = x;
        this.y = y;
    }
    //#endregion

    //#region Public Properties
    public T GetX() {
        return x;
    }

    public void SetX(T value) {
        x = value;
    }

    public T GetY() {
        return y;
    }

    public void SetY(T value) {
        y = value;
    }
    //#endregion
}
