/*
 * Splash screen that loads configuration and then hands over to the activity for the configured
 * template. After the layout is set, AppController reads template.json, storage write permission
 * is requested if missing, and the web config is downloaded into the config directory.
 * WelcomeConfigCallback and DownloadCompleteRunnable feed the downloaded text, or the bundled
 * asset on failure, back into parseConfig. A valid config is applied to the controllers, the
 * matching template activity is started, and this screen finishes.
 */
package com.fenlaren.jinsha.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.WindowManager;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.controller.AppController;
import com.fenlaren.jinsha.controller.DownloadManager;
import com.fenlaren.jinsha.model.ConfigModel;
import com.fenlaren.jinsha.util.ActivityLauncher;
import com.fenlaren.jinsha.util.FileUtil;
import com.fenlaren.jinsha.util.JsonUtil;
import com.fenlaren.jinsha.util.LogUtil;
import com.fenlaren.jinsha.util.ToastUtil;

import java.io.File;
import java.util.List;

public class WelcomeActivity extends ZeusActivity {
    /**
     * A final int field initialised with a constant is a compile-time constant, which is why it
     * can serve as a case label in onRequestPermissionsResult.
     */
    private final int storageRequestCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //不启用动画效果
        animationDisabled = true;
        // The flag is set before super.onCreate so that it already holds while the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initBaseLayout();
        // Starts the configuration loading chain; no animation is applied here.
        applyEnterAnimation();
    }

    private void initBaseLayout() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //进入动画
        overridePendingTransition(R.anim.activity_animation_alpha_in, R.anim.activity_animation_alpha_out);
        //设置标题栏颜色
        getTitleBar().setRootBackground(Color.WHITE);
    }

    private void applyEnterAnimation() {
        //初始化配置
        AppController.getInstance().init(this.getApplicationContext());
        // The template stays null when template.json is missing or does not parse, because
        // loadTemplate swallows the error. The flow then stops here with a toast, and since back
        // is blocked the screen stays.
        if (AppController.getInstance().getTemplate() == null) {
            ToastUtil.show(this.getApplicationContext(), "获取模板配置文件出错");
            return;
        }

        // Without the permission, loading continues only from onRequestPermissionsResult, and only
        // once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
        } else {
            loadConfig();
        }
    }

    //读取网络配置
    private void loadConfig() {
        String url = AppController.getInstance().getTemplate().getConfigurl();
        String path = FileUtil.getConfigDir() + "webconfig.json";
        File file = new File(path);
        // The file is created before downloading so that a creation failure is caught early; only
        // createFile can yield null here, and that ends the flow with a toast.
        if (!file.exists()) {
            file = FileUtil.createFile(path);
        }

        if (file == null) {
            ToastUtil.show(this.getApplicationContext(), "创建配置文件失败");
            return;
        }

        DownloadManager.getInstance().download(url, path, new WelcomeConfigCallback(this));
    }

    /**
     * Returns true only when data parses into a non-empty ConfigModel list; the list is then
     * applied, the template activity started and this activity finished. Null or invalid text, or
     * any exception, yields false, which DownloadCompleteRunnable uses to retry with the bundled
     * asset.
     */
    final boolean parseConfig(String data) {
        try {
            Log.w("ZeusActivity", data);
            boolean success;
            List<ConfigModel> configModels = JsonUtil.parseList(data, ConfigModel.class);
            if (configModels == null || configModels.size() == 0) {
                success = false;
                LogUtil.log("ZeusActivity", "解析文件出错");
            } else {
                success = true;
                AppController.getInstance().applyConfig(configModels);
                handleSwitch();
                finish();
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //屏蔽后退按钮
    @Override
    public void onBackPressed() {

    }

    /**
     * Template types 1 to 7 map onto the template activities, and any other value starts nothing.
     * Config types use the same numbering, so config type 4 fills TabController and template type
     * 4 opens TabActivity.
     */
    public void handleSwitch() {
        if (AppController.getInstance().getTemplate() == null) {
            ToastUtil.show(this.getApplicationContext(), "模板配置异常,请检查配置文件或者配置内容是否正确");
            return;
        }

        switch (AppController.getInstance().getTemplate().getTemplate_type()) {
            case 1:
                ActivityLauncher.launch(this.getApplicationContext(), OneActivity.class);
                break;
            case 2:
                ActivityLauncher.launch(this.getApplicationContext(), LeftSlideActivity.class);
                break;
            case 3:
                ActivityLauncher.launch(this.getApplicationContext(), RightSlideActivity.class);
                break;
            case 4:
                ActivityLauncher.launch(this.getApplicationContext(), TabActivity.class);
                break;
            case 5:
                ActivityLauncher.launch(this.getApplicationContext(), PathActivity.class);
                break;
            case 6:
                ActivityLauncher.launch(this.getApplicationContext(), GridViewActivity.class);
                break;
            case 7:
                ActivityLauncher.launch(this.getApplicationContext(), BannerActivity.class);
                break;
        }
    }

    @Override
    public void finish() {
        // The transition override comes after super.finish so that it applies to this activity's
        // exit.
        super.finish();
        // 开启切换动画
        if (Build.VERSION.SDK_INT > 4) {
            overridePendingTransition(R.anim.activity_animation_old_in, R.anim.activity_animation_new_out);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case storageRequestCode:
                // Loading resumes only when the first result is a grant for storage write. A
                // denial, or an empty result from a cancelled request, leaves the screen as it is.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        loadConfig();
                    }
                }
                break;
            default:
                break;
        }
    }
}
