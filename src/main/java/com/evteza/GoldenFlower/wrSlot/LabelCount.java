/*
 * Plain holder that pairs a text label with an integer count, set and read through its accessors.
 */
package com.evteza.GoldenFlower.wrSlot;

public final class LabelCount
{
	private int count;
	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final int getCount()
	{
		return count;
	}
}
