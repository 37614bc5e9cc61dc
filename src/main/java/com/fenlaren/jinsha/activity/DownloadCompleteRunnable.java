/*
 * Runs on the UI thread after the config download succeeds, reading the saved file and passing its
 * text to WelcomeActivity.parseConfig. If that text does not yield a non-empty config list, it
 * falls back to the bundled webconfig.json asset.
 */
package com.fenlaren.jinsha.activity;

import com.fenlaren.jinsha.util.AssetReader;
import com.fenlaren.jinsha.util.FileUtil;
import com.fenlaren.jinsha.util.LogUtil;

import java.io.File;

class DownloadCompleteRunnable implements Runnable {
    final WelcomeConfigCallback parent;
    final File file;

    DownloadCompleteRunnable(WelcomeConfigCallback parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void run() {
        LogUtil.log("ZeusActivity", "文件下载成功,地址为:" + this.file.getAbsolutePath());
        String data = FileUtil.readFile(this.file);
        if (!this.parent.activity.parseConfig(data)) {
            data = AssetReader.readAsset(this.parent.activity.getApplicationContext(), "webconfig.json");
            // The result of the asset fallback is not checked; if it also fails, nothing more
            // happens here.
            this.parent.activity.parseConfig(data);
        }
    }
}
