/*
 * Serves a fixed list of prebuilt page views to the pager. instantiateItem adds the stored view
 * and returns it as the page key, and destroyItem removes it. isViewFromObject matches by identity
 * because the key is the view itself.
 */
package cn.solvario.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class TabPagerAdapter extends PagerAdapter {
    final AccountCenterView panel;
    
    private List pages;
    
    public TabPagerAdapter(AccountCenterView accountCenterView, List pages) {
        super();
        this.panel = accountCenterView;
        this.pages = pages;
    }

    public void destroyItem(View view, int index, Object object) {
        ((ViewPager) view).removeView((View) pages.get(index));
    }

    public int getCount() {
        return pages.size();
    }

    public Object instantiateItem(View view, int index) {
        ((ViewPager) view).addView((View) pages.get(index), 0);
        return pages.get(index);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
