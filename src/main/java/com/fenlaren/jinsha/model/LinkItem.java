/*
 * Mutable title, url and icon record with public fields; TabController keeps a list of these as
 * its tabs.
 */
package com.fenlaren.jinsha.model;

public class LinkItem {
    public String title;
    public String url;
    public String icon;

    /**
     * Stores the arguments in the order title, url, icon, without any checks.
     */
    public LinkItem(String title, String url, String icon) {
        this.title = title;
        this.url = url;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
