/*
 * Lazily created singleton holding the list of tab links, which starts empty.
 */
package com.fenlaren.jinsha.controller;

import java.util.ArrayList;
import java.util.List;

import com.fenlaren.jinsha.model.LinkItem;

/**
 * 单例模式
 */
public class TabController {

    private String controllerName = "TabController";
    private static TabController instance;

    public List<LinkItem> getTabs() {
        return tabs;
    }


    /**
     * Keeps the given list by reference, so changes the caller makes later are visible to every
     * reader.
     */
    public void setTabs(List<LinkItem> tabs) {
        this.tabs = tabs;
    }

    private List<LinkItem> tabs = new ArrayList<>();


    public static TabController getInstance() {
        if (instance == null) {
            synchronized (TabController.class) {
                if (instance == null) {
                    instance = new TabController();
                }
            }
        }
        return instance;
    }
}
