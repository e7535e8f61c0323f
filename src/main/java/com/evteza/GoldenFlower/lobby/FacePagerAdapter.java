/*
 * Pager adapter over a fixed list of already-built page views. Showing a page adds its view to the
 * pager and hiding it removes the same view, with the view itself serving as the page key.
 */
package com.evteza.GoldenFlower.lobby;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 表情适配器
 * 
 */
public final class FacePagerAdapter extends PagerAdapter {

    /**
     * The list is kept by reference, so changing it afterwards needs notifyDataSetChanged on this
     * adapter before the pager sees it.
     */
    public FacePagerAdapter(List vlist) {
        list = vlist;
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int, java.lang.Object)
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) list.get(position));
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public final int getCount() {
        return this.list.size();
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
     */
    @Override
    public final int getItemPosition(Object object) {

        // The base class returns POSITION_UNCHANGED, so existing pages are never re-created when
        // the data changes.
        return super.getItemPosition(object);
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) list.get(position));
        // Returns the view itself as the key so that the identity check in isViewFromObject
        // matches it.
        return list.get(position);
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private List list;
}
