package com.evteza.GoldenFlower.lobby;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.kldyj.dz.R;

/**
 * The pager has a spare page at each end: landing on the first or last one jumps back to the
 * nearest real page.
 */
final class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    FacePageChangeListener(ChatFaceLayout layout) {
        this.layout = layout;
    };

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
     */
    @Override
    public final void onPageScrollStateChanged(final int arg0) {

    }

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
     */
    @Override
    public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {

    }

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
     */
    @Override
    public final void onPageSelected(final int arg0) {
        // Page 0 is a spare, so page index is the position minus one.
        layout.pageIndex = arg0 - 1;
        layout.draw_Point(arg0);
        if ((arg0 == (layout.pointViews.size() - 1)) || (arg0 == 0)) {
            if (arg0 == 0) {
                layout.viewPager.setCurrentItem(arg0 + 1);
                ((ImageView) layout.pointViews.get(1)).setBackgroundResource(R.drawable.lob_page_slected);
            } else {
                layout.viewPager.setCurrentItem(arg0 - 1);
                ((ImageView) layout.pointViews.get(arg0 - 1)).setBackgroundResource(R.drawable.lob_page_slected);
            }
        }

    }
    
    final ChatFaceLayout layout;
}
