package com.BelviZo.Sdk.LabelMaker;

/**
 * Class Const - Constant values used by most LabelMaker methods
 */
public class Const {
	/**
	 * Points (font points) per inch, a point being 1/72 of an inch.
	 */
	public final static float POINTS_PER_INCH = 72f;

	/**
	 * Dividing dots per inch by this gives dots per mm, e.g. 300 / 25.4 ≈ 11.81.
	 */
	public final static float MM_PER_INCH = 25.4f;

	/**
	 * Default printer resolution in dots per inch.
	 */
	public final static float DEFAULT_DPI = 300f;
}
