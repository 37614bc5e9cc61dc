/*
 * Singleton holding the NamedItem list for the path template. AppController.applyConfig clears and
 * refills that same list from type-5 configuration, building each item from a config entry's url,
 * icon and name.
 */
package com.fenlaren.jinsha.controller;

import com.fenlaren.jinsha.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class PathController {

    private static PathController instance;

    public static PathController getInstance() {
        if (instance == null) {
            synchronized (PathController.class) {
                if (instance == null) {
                    instance = new PathController();
                }
            }
        }
        return instance;
    }

    private String tag = "PathController";
    private List<NamedItem> items;

    public PathController() {
        items = new ArrayList<NamedItem>();
    }

    public List<NamedItem> getItems() {
        return items;
    }

    public void setItems(List<NamedItem> items) {
        this.items = items;
    }
}
