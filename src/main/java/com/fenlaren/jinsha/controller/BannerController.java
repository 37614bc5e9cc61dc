/*
 * Singleton holding the banner title and the StringTriple list that AppController.applyConfig
 * fills from type-7 configuration. The list starts empty, and applyConfig clears and refills that
 * same list object, so code holding a reference sees the new entries; setItems swaps in a
 * different list.
 */
package com.fenlaren.jinsha.controller;

import com.fenlaren.jinsha.model.StringTriple;

import java.util.ArrayList;
import java.util.List;

public class BannerController {

    private static BannerController instance;

    public static BannerController getInstance() {
        if (instance == null) {
            synchronized (BannerController.class) {
                if (instance == null) {
                    instance = new BannerController();
                }
            }
        }
        return instance;
    }

    private String tag = "BannerController";
    /**
     * Null until a type-7 model has been applied.
     */
    private String title;
    private List<StringTriple> items;

    public BannerController() {
        this.items = new ArrayList<StringTriple>();
    }

    public List<StringTriple> getItems() {
        return items;
    }

    public void setItems(List<StringTriple> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
