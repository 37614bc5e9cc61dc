/*
 * Singleton holding the ItemInfo list for the grid template, created empty on first access.
 * AppController.applyConfig clears and refills that same list from type-6 configuration, while
 * setItems swaps in a different list object.
 */
package com.fenlaren.jinsha.controller;

import com.fenlaren.jinsha.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class GridController {

    private static GridController instance;

    public static GridController getInstance() {
        if (instance == null) {
            synchronized (GridController.class) {
                if (instance == null) {
                    instance = new GridController();
                }
            }
        }
        return instance;
    }

    private String tag = "GridController";
    private List<ItemInfo> items;

    public GridController() {
        items = new ArrayList<ItemInfo>();
    }

    public List<ItemInfo> getItems() {
        return items;
    }

    public void setItems(List<ItemInfo> items) {
        this.items = items;
    }
}
