/*
 * Shows a list of ready-made views as pager pages. Each page object is the view itself, so
 * isViewFromObject is an identity check. instantiateItem attaches the stored view to the container
 * and destroyItem detaches it; views are kept, never rebuilt.
 */
package com.teldabex.app.libbusiness.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of ready views, one view a page, in the order given or added.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> pages;

    /** pages may be null for none yet. */
    public ViewPagerAdapter(List<View> pages) {
        // A given list is used as is, so addPage writes into the caller's list.
        this.pages = pages != null ? pages : new ArrayList<View>();
    }

    public void addPage(View page) {
        pages.add(page);
        // Lets the pager pick up the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A view still attached to another parent must be detached first, because addView throws
        // for a child that already has a parent.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
