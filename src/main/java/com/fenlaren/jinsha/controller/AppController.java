/*
 * Singleton that loads the template definition and distributes the downloaded configuration. init
 * reads template.json from assets into the TemplateModel returned by getTemplate, which
 * WelcomeActivity checks before anything else. applyConfig walks the ConfigModel list and, by each
 * model's type, rebuilds the item lists held by the OneController, SlidingMenuController,
 * TabController, PathController, GridController and BannerController singletons that the template
 * activities read.
 */
package com.fenlaren.jinsha.controller;

import android.content.Context;

import com.tencent.smtt.sdk.TbsDownloader;
import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.model.ConfigModel;
import com.fenlaren.jinsha.model.ItemInfo;
import com.fenlaren.jinsha.model.LinkItem;
import com.fenlaren.jinsha.model.MenuItem;
import com.fenlaren.jinsha.model.NamedItem;
import com.fenlaren.jinsha.model.StringTriple;
import com.fenlaren.jinsha.model.TemplateModel;
import com.fenlaren.jinsha.util.AssetReader;
import com.fenlaren.jinsha.util.JsonUtil;
import com.fenlaren.jinsha.util.LogUtil;

import java.util.List;

public class AppController {

    private String tag = "ApplicationController";
    private TemplateModel template;

    /**
     * Created lazily on the first getInstance call; the second null check inside the lock stops a
     * thread that waited on the lock from creating another instance.
     */
    private static AppController instance;
    public static AppController getInstance() {
        if (instance == null) {
            synchronized (AppController.class) {
                if (instance == null) {
                    instance = new AppController();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        TbsDownloader.needDownload(context,false);
        //解析模板配置
        this.loadTemplate(context);
    }

    /**
     * Null until init has run, and still null after init when the asset cannot be read or does not
     * parse.
     */
    public TemplateModel getTemplate(){
        return this.template;
    }

    //解析模板配置
    private void loadTemplate(Context context) {
        // Failures are printed and swallowed, so callers see them only through getTemplate. If
        // reading throws, the previous template is kept; if parsing yields null, the template
        // becomes null.
        try {
            String content = AssetReader.readAsset(context, "template.json");
            template = JsonUtil.parseObject(content, TemplateModel.class);
            if (template != null) {
                LogUtil.log(tag, "mTemplateModel TYPE:" + template.getTemplate_type());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析配置文件
    public void applyConfig(List<ConfigModel> models) {
        // Each recognised type clears its controller's list before refilling it, so applying a
        // config again adds no duplicates, and when two models share a type the later one wins.
        // Types outside 1 to 7 are skipped. An exception stops the loop: models handled before it
        // stay applied, and the ones after it are not applied.
        try {
            if (models == null || models.size() == 0) {
                LogUtil.log(tag, "获取不到配置");
                return;
            }

            for (ConfigModel model : models) {
                if (model.getType() == 1) {
                    // Type 1 feeds OneController: url and isnav become its start URL and mode,
                    // extra supplies the link items, data the configs and intercept the intercept
                    // rules.
                    OneController.getInstance().getItems().clear();
                    OneController.getInstance().getConfigs().clear();
                    OneController.getInstance().getInterceptConfigs().clear();

                    OneController.getInstance().setUrl(model.getUrl());
                    OneController.getInstance().setMode(model.getIsnav());

                    if (model.getExtra() != null) {
                        for (ConfigModel.ConfigSubModel sub : model.getExtra()) {
                            // LinkItem takes name, icon, url, while MenuItem takes name, url, icon
                            // and NamedItem takes url, icon, name; keep these argument orders when
                            // editing.
                            LinkItem link = new LinkItem(sub.getName(), sub.getIcon(), sub.getUrl());
                            OneController.getInstance().getItems().add(link);
                        }
                    }
                    if (model.getData() != null) {
                        OneController.getInstance().getConfigs().addAll(model.getData());
                    }
                    if (model.getIntercept() != null) {
                        // The cleared intercept list is swapped for the model's own list object
                        // when one is present, so the controller then shares that list.
                        OneController.getInstance().setInterceptConfigs(model.getIntercept());
                    }
                }
                if (model.getType() == 2) {
                    SlidingMenuController.getInstance().getLeftMenuItems().clear();
                    if (model.getData() != null) {
                        for (ConfigModel.ConfigSubModel sub : model.getData()) {
                            MenuItem menu = new MenuItem(sub.getName(), sub.getUrl(), sub.getIcon());
                            SlidingMenuController.getInstance().getLeftMenuItems().add(menu);
                        }
                    }
                }
                if (model.getType() == 3) {
                    SlidingMenuController.getInstance().getRightMenuItems().clear();
                    if (model.getData() != null) {
                        for (ConfigModel.ConfigSubModel sub : model.getData()) {
                            MenuItem menu = new MenuItem(sub.getName(), sub.getUrl(), sub.getIcon());
                            SlidingMenuController.getInstance().getRightMenuItems().add(menu);
                        }
                    }
                }
                if (model.getType() == 4) {
                    TabController.getInstance().getTabs().clear();
                    if (model.getData() != null) {
                        for (ConfigModel.ConfigSubModel sub : model.getData()) {
                            LinkItem link = new LinkItem(sub.getName(), sub.getIcon(), sub.getUrl());
                            TabController.getInstance().getTabs().add(link);
                        }
                    }
                }
                if (model.getType() == 5) {
                    PathController.getInstance().getItems().clear();
                    if (model.getData() != null) {
                        for (ConfigModel.ConfigSubModel sub : model.getData()) {
                            NamedItem item = new NamedItem(sub.getUrl(), sub.getIcon(), sub.getName());
                            PathController.getInstance().getItems().add(item);
                        }
                    }
                }
                if (model.getType() == 6) {
                    GridController.getInstance().getItems().clear();
                    if (model.getData() != null) {
                        for (ConfigModel.ConfigSubModel sub : model.getData()) {
                            // Every grid cell gets the same colour and drawable; only the name and
                            // url come from the config.
                            ItemInfo info = new ItemInfo(sub.getName(), sub.getUrl(), R.color.colour_b , R.drawable.composer_camera);
                            GridController.getInstance().getItems().add(info);
                        }
                    }
                }
                if (model.getType() == 7) {
                    BannerController.getInstance().getItems().clear();
                    // Type 7 stores the model's url field as the banner title, not as a link.
                    BannerController.getInstance().setTitle(model.getUrl());
                    if (model.getData() != null) {
                        for (ConfigModel.ConfigSubModel sub : model.getData()) {
                            StringTriple triple = new StringTriple(sub.getName(), sub.getUrl(), sub.getIcon());
                            BannerController.getInstance().getItems().add(triple);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
