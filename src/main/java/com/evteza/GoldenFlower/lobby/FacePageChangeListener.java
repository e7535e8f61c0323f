/*
 * Keeps the emoji pager's page dots in step with swipes and stops the user resting on the first or
 * last pager position, which act as edge pages. When either edge is selected, it jumps one step
 * inward and marks that step's dot as selected.
 */
package com.evteza.GoldenFlower.lobby;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.kldyj.dz.R;

final class FacePageChangeListener implements ViewPager.OnPageChangeListener {
    FacePageChangeListener(ChatFaceLayout layout) {
        this.layout = layout;
    };

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
     */
    @Override
    public final void onPageScrollStateChanged(final int state) {

    }

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
     */
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    /**
     * (non-Javadoc)
     * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
     */
    @Override
    public final void onPageSelected(final int position) {
        // Pager positions are offset by one from page indexes, so position 1 becomes pageIndex 0.
        layout.pageIndex = position - 1;
        layout.draw_Point(position);
        // The edge test uses the dot count. With 5 dots, selecting position 4 jumps to 3 and
        // selecting 0 jumps to 1, while positions 1–3 only redraw the dots.
        if ((position == (layout.pointViews.size() - 1)) || (position == 0)) {
            if (position == 0) {
                layout.viewPager.setCurrentItem(position + 1);
                ((ImageView) layout.pointViews.get(1)).setBackgroundResource(R.drawable.lob_page_slected);
            } else {
                layout.viewPager.setCurrentItem(position - 1);
                ((ImageView) layout.pointViews.get(position - 1)).setBackgroundResource(R.drawable.lob_page_slected);
            }
        }

    }
    
    final ChatFaceLayout layout;
}
