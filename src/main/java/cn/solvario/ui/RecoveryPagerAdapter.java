/*
 * Shows a fixed list of page views in a ViewPager. Each page is the view itself, so the key
 * returned by instantiateItem is compared to the view by identity. Views stay in the list when
 * removed from the pager and are added again later.
 */
package cn.solvario.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class RecoveryPagerAdapter extends PagerAdapter {
    final RecoveryPanelView owner;
    private List pages;

    public RecoveryPagerAdapter(RecoveryPanelView owner, List list) {
        super();
        this.owner = owner;
        this.pages = list;
    }

    /**
     * Removes the same view object that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) this.pages.get(i));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) this.pages.get(i), 0);
        return this.pages.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return (view == obj);
    }
}
