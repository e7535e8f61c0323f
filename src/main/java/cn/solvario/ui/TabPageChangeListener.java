/*
 * Keeps the tab strip in step with the pager. On each selection it records the page, asks the
 * panel to load data for it, and restyles every tab so that only the selected one looks active.
 */
package cn.solvario.ui;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountCenterView panel;

    TabPageChangeListener(AccountCenterView accountCenterView) {
        panel = accountCenterView;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        panel.currentPage = position;

        panel.loadServers(position);

        // The loop ends by returning once every tab has been visited. moreTabContent is reset on
        // each non-selected pass and highlighted only on the pass for index 2, which comes last.
        // So it ends highlighted for position 2 and in the normal gradient for positions 0 and 1.
        for (int i = 0; ; i++) {
            if (i >= panel.tabViews.size()) {
                return;
            }
            TextView tabView = (TextView) panel.tabViews.get(i);
            if (i == panel.currentPage) {
                if (2 == panel.currentPage) {
                    panel.moreTabContent.setBackgroundDrawable(
                            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffbbe2ff, 0xffffffff}));
                }
                tabView.setTextColor(0xff475e7a);
                tabView.setBackgroundDrawable(
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffbbe2ff, 0xffffffff}));
            } else {
                tabView.setTextColor(0xff0074bd);
                GradientDrawable normalDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xfff6f6f6, 0xffffffff});
                tabView.setBackgroundDrawable(normalDrawable);
                panel.moreTabContent.setBackgroundDrawable(new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xfff6f6f6, 0xffffffff}));
            }
        }
    }
}
