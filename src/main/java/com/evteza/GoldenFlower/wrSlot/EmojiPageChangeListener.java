/*
 * Keeps the emoji pager off its first and last positions. Each selected page updates the layout's
 * current page and dot indicators, and landing on either edge position jumps to its inner
 * neighbour.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.kldyj.dz.R;

final class EmojiPageChangeListener implements ViewPager.OnPageChangeListener
{
	final WrSlotChatEmojiReLayout layout;

	EmojiPageChangeListener(WrSlotChatEmojiReLayout layout)
	{
		super();
		this.layout = layout;
	}

	public final void onPageScrollStateChanged(int arg0)
	{
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	public final void onPageSelected(int arg0)
	{
		// Position 1 is the first real page, so currentPage is 0 there.
		layout.currentPage = arg0 - 1;
		layout.draw_Point(arg0);
		// For example, with 5 dots, selecting 0 moves to 1 and selecting 4 moves to 3, marking
		// that dot. ViewPager then reports the new selection, so this method runs again for that
		// page.
		if ((arg0 == layout.dots.size() - 1) || (arg0 == 0))
		{
			if (arg0 == 0)
			{
				layout.viewPager.setCurrentItem(arg0 + 1);
				((ImageView) layout.dots.get(1)).setBackgroundResource(
						R.drawable.lob_page_cancel);
			}
			else
			{
				layout.viewPager.setCurrentItem(arg0 - 1);
				((ImageView) layout.dots.get(arg0 - 1)).setBackgroundResource(
						R.drawable.lob_page_cancel);
			}
		}
	}
}
