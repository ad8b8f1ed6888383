package com.melmera.teldabex.model;

import java.util.List;

/**
 * One ad block of a page ("adContentBO"): its ads, laid out in the style named by layoutType, at
 * proportionWidth:proportionHeight of the screen width, with an optional title above.
 */
public class AdContent {

    private String title;
    /** 1 shows the title. */
    private int showTitle;
    /** 1 aligns the title left, otherwise it is centred. */
    private int titleAlign;
    private int proportionWidth;
    private int proportionHeight;
    private String layoutType;
    private List<AdItem> adItems;

    public String getTitle() {
        return title;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public int getTitleAlign() {
        return titleAlign;
    }

    public int getProportionWidth() {
        return proportionWidth;
    }

    public int getProportionHeight() {
        return proportionHeight;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public List<AdItem> getAdItems() {
        return adItems;
    }
}
