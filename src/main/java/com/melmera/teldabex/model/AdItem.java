package com.melmera.teldabex.model;

/**
 * One ad: its picture and title, and what a tap opens. type tells how url is read: 1 a web page,
 * 2 a commodity id, 5 a merchant id, 6 a service id, 7 an in-app page name.
 */
public class AdItem {

    private String imageUrl;
    private String title;
    private String type;
    private String url;
    private boolean loginRequired;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }
}
