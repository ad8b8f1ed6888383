package com.teldabex.app.libbusiness.common.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * title is returned by getTabTitle(), selectedIcon by getTabSelectedIcon() and unselectedIcon by getTabUnselectedIcon(); keep that mapping if
 * fields change.
 */
public class TabItem implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabItem(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
