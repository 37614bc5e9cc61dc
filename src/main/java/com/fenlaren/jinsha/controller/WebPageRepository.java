/*
 * Holds one URL in a process-wide singleton, so the page to open passes from whoever sets it to
 * whoever reads it later. The value is null before the first set and stays until it is replaced.
 */
package com.fenlaren.jinsha.controller;

/**
 * The page WebViewActivity opens: set by the grid and banner taps before they launch it.
 */
public class WebPageRepository {

    private static WebPageRepository instance;

    public static WebPageRepository getInstance() {
        if (instance == null) {
            synchronized (WebPageRepository.class) {
                if (instance == null) {
                    instance = new WebPageRepository();
                }
            }
        }
        return instance;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setCurrentUrl(String url) {
        this.url = url;
    }
}
