/*
 * Text rotation choices; AText starts with None.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum RotateEnum
{
	None,
	ClockWise,
	CounterClockWise,
	Inverted
}
