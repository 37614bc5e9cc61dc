/*
 * Process-wide holder of the left and right menu item lists. SlidingMenuLeftFragment and
 * SlidingMenuRightFragment read these lists each time their views are created.
 */
package com.fenlaren.jinsha.controller;

import java.util.ArrayList;
import java.util.List;

import com.fenlaren.jinsha.model.MenuItem;

/**
 * 保存左右侧滑菜单项
 * 单例模式
 */
public class SlidingMenuController {

    private String controllerName = "SlidingMenuController";
    private static SlidingMenuController instance;
    private List<MenuItem> leftMenuItems = new ArrayList<>();
    private List<MenuItem> rightMenuItems = new ArrayList<>();

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static SlidingMenuController getInstance() {
        if (instance == null) {
            synchronized (SlidingMenuController.class) {
                if (instance == null) {
                    instance = new SlidingMenuController();
                }
            }
        }
        return instance;
    }

    public List<MenuItem> getLeftMenuItems() {
        return leftMenuItems;
    }

    /**
     * Stores the reference instead of a copy, so later changes to the passed list show through
     * getLeftMenuItems.
     */
    public void setLeftMenuItems(List<MenuItem> leftMenuItems) {
        this.leftMenuItems = leftMenuItems;
    }

    public List<MenuItem> getRightMenuItems() {
        return rightMenuItems;
    }

    /**
     * Same as the left list: the caller's list is kept by reference.
     */
    public void setRightMenuItems(List<MenuItem> rightMenuItems) {
        this.rightMenuItems = rightMenuItems;
    }
}
