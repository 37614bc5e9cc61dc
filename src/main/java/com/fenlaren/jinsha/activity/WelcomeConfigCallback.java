/*
 * Receives the outcome of the web config download. On success it moves to the UI thread via
 * DownloadCompleteRunnable; on failure it parses the bundled webconfig.json directly on the
 * calling thread.
 */
package com.fenlaren.jinsha.activity;

import com.fenlaren.jinsha.listener.PathSelectListener;
import com.fenlaren.jinsha.util.AssetReader;
import com.fenlaren.jinsha.util.LogUtil;

import java.io.File;

//读取网络配置结果
class WelcomeConfigCallback implements PathSelectListener {
    final WelcomeActivity activity;

    WelcomeConfigCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileSelected(final File file) {
        activity.runOnUiThread(new DownloadCompleteRunnable(this, file));
    }

    @Override
    public void onPathSelected(String path) {
        try {
            LogUtil.log("ZeusActivity", "文件下载失败");
            // The path argument is ignored, so every failure uses the same asset fallback, and its
            // result is not checked.
            String data = AssetReader.readAsset(this.activity.getApplicationContext(), "webconfig.json");
            this.activity.parseConfig(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
