package com.teldabex.app.libbusiness.common.model;

import com.flyco.tablayout.a.a;

/**
 * title is returned by a(), selectedIcon by b() and unselectedIcon by c(); keep that mapping if
 * fields change.
 */
public class TabItem implements a {

    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabItem(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public int b() {
        return selectedIcon;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }
}
