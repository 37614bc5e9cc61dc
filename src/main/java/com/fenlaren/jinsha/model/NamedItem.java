/*
 * Mutable name, url and icon record with public fields plus a getter and setter for each.
 */
package com.fenlaren.jinsha.model;

public class NamedItem {
    public String name;
    public String url;
    public String icon;

    /**
     * Maps the arguments to name, url and icon in that order and stores them without checks.
     */
    public NamedItem(String name, String url, String icon) {
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
