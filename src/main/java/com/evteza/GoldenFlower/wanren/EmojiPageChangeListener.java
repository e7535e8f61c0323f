/*
 * Keeps the emoji pager and its page dots in step. Each selection records position - 1 as the
 * layout's current page and redraws the dots. Selecting the first or last position moves the pager
 * one step inward and marks that dot.
 */
package com.evteza.GoldenFlower.wanren;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.kldyj.dz.R;

final class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    final WrcChatEmojiReLayout layout;

    EmojiPageChangeListener(WrcChatEmojiReLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.layout.currentPageIndex = position - 1;
        this.layout.draw_Point(position);
        // With 5 dots, for example, selecting position 4 moves to 3, and selecting 0 moves to 1.
        if (position == this.layout.pointViews.size() - 1 || position == 0) {
            if (position == 0) {
                this.layout.facePager.setCurrentItem(position + 1);
                ((ImageView) this.layout.pointViews.get(1)).setBackgroundResource(R.drawable.lob_page_cancel);
                return;
            }
            this.layout.facePager.setCurrentItem(position - 1);
            ((ImageView) this.layout.pointViews.get(position - 1)).setBackgroundResource(R.drawable.lob_page_cancel);
        }
    }
}
