/*
 * Blinks an ImageButton2 by flipping its state between 0 and 1 every 20 updates for 80 updates. It
 * starts only when the button is in state 0.
 */
package com.evteza.GoldenFlower.game;

public final class LightBlinker
{
	private ImageButton2		light;
	private final int			duration;
	private int					count;
	private boolean			active;

	public LightBlinker(final ImageButton2 light)
	{
		this.duration = 20 * 4;
		this.light = light;
	}

	public final void start()
	{
		if (light.getState() == 0)
		{
			count = 0;
			active = true;
		}
	}

	public final void stop()
	{
		active = false;
	}

	public final void update()
	{
		if (active)
		{
			if (count < duration)
			{
				count++;

				// Four flips end with the button back in state 0. stop() leaves whatever state it
				// has.
				if (count % 20 == 0)
				{
					if (active)
					{
						if (light.getState() == 0)
						{
							light.setState(1);
						}
						else if (light.getState() == 1)
						{
							light.setState(0);
						}
					}
				}
			}
			else
			{
				active = false;
			}
		}
	}
}
