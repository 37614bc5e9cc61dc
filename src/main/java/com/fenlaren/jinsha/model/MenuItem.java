/*
 * Mutable title, url and icon record, shown as one row of a sliding menu and passed to
 * OnMenuItemClickListener when tapped.
 */
package com.fenlaren.jinsha.model;

public class MenuItem {
    /**
     * Stores the arguments as given, including nulls.
     */
    public MenuItem(String title, String url, String icon) {
        this.title = title;
        this.url = url;
        this.icon = icon;
    }

    public String title;
    public String url;
    public String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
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
}
