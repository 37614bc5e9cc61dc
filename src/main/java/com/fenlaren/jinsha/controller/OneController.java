/*
 * Singleton state for the single web view template: start URL, mode, link items, extra configs and
 * intercept rules, all written by AppController.applyConfig from type-1 configuration.
 * matchesIntercept checks a pair of URLs against the intercept rules.
 */
package com.fenlaren.jinsha.controller;

import android.util.Log;

import com.fenlaren.jinsha.model.ConfigModel;
import com.fenlaren.jinsha.model.LinkItem;

import java.util.ArrayList;
import java.util.List;

public class OneController {

    private static OneController instance;

    public static OneController getInstance() {
        if (instance == null) {
            synchronized (OneController.class) {
                if (instance == null) {
                    instance = new OneController();
                }
            }
        }
        return instance;
    }

    private String tag = "OneController";
    private String url;
    /**
     * Holds the config's isnav value, and is 0 until a type-1 model has been applied.
     */
    private int mode;
    private List<LinkItem> items;
    private List<ConfigModel.ConfigSubModel> configs;
    /**
     * Replaced wholesale by setInterceptConfigs, so it may be the list object owned by the parsed
     * ConfigModel.
     */
    private List<ConfigModel.ConfigSubModel> interceptConfigs;

    public OneController() {
        this.items = new ArrayList<LinkItem>();
        this.configs = new ArrayList<ConfigModel.ConfigSubModel>();
        this.interceptConfigs = new ArrayList<ConfigModel.ConfigSubModel>();
    }

    public List<LinkItem> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public int getMode() {
        return mode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setItems(List<LinkItem> items) {
        this.items = items;
    }

    public List<ConfigModel.ConfigSubModel> getConfigs() {
        return configs;
    }

    public  List<ConfigModel.ConfigSubModel> getInterceptConfigs() {
        return interceptConfigs;
    }

    public  void setInterceptConfigs(List<ConfigModel.ConfigSubModel> configs) {
        this.interceptConfigs = configs;
    }

    /**
     * Returns true when some rule's url occurs anywhere in nowUrl and its intercept occurs in
     * lastClickUrl, both as plain substrings; a rule with url pay and intercept bank matches
     * nowUrl /shop/pay?id=1 with lastClickUrl /bank.html. Rules with a null url or intercept are
     * skipped. A null or empty rule list gives false, and a null argument reaching indexOf throws,
     * which is caught and also gives false.
     */
    public boolean matchesIntercept(String nowUrl,String lastClickUrl) {
        try {
            if (this.interceptConfigs == null || this.interceptConfigs.size() == 0) {
                return false;
            }

            for (ConfigModel.ConfigSubModel itemConfig : this.interceptConfigs) {
                Log.i("info","check url:"+nowUrl);
                Log.i("info","check old url:"+itemConfig.getUrl());
                Log.i("info","check intercept:"+lastClickUrl);
                Log.i("info","check old intercept:"+itemConfig.getIntercept());
                if (itemConfig.getUrl() == null || itemConfig.getIntercept() == null
                        || nowUrl.indexOf(itemConfig.getUrl()) == -1 || lastClickUrl.indexOf(itemConfig.getIntercept()) == -1) {
                    continue;
                }
                Log.i("info","check true"+itemConfig.getIntercept());
                return true;
            }
        } catch (Exception e) {
            Log.i("info","check ex");
            e.printStackTrace();
        }
        Log.i("info","check false");
        return false;
    }
}
