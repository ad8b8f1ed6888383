/*
 * Builds the body of a list page from four optional sections supplied by subclasses, in the fixed
 * order top view, ad banner, tab board and custom layout.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerTabBoardAbsFragment extends BaseListFragment {
    protected LayoutInflater _layoutInflater;
    
    public abstract View getTopView(LayoutInflater inflater);
    
    //banner
    public abstract View getAdBanner(LayoutInflater inflater);
    
    //tab view
    public abstract View getTabBoard(LayoutInflater inflater);
    
    public abstract View getCustomizedLayout(LayoutInflater inflater);
    
    @Override
    public List<View> getLayoutList(LayoutInflater inflater) {
        List<View> views = new ArrayList<View>();
        // Stored in a protected field, so subclasses can use it once the layout list has been
        // built.
        _layoutInflater = inflater;
        
        // Each section is optional: a null view is skipped, so the returned list may be empty.
        View topView = getTopView(inflater);
        if (topView != null) {
            views.add(topView);
        }

        View adBanner = getAdBanner(inflater);
        if (adBanner != null) {
            views.add(adBanner);
        }
        
        View tabBoard = getTabBoard(inflater);
        if (tabBoard != null) {
            views.add(tabBoard);
        }
        
        View customizedLayout = getCustomizedLayout(inflater);
        if (customizedLayout != null) {
            views.add(customizedLayout);
        }
        
        return views;
    }
}
