/*
 * Starts an asynchronous okhttp download of a URL into a file at the given path. The response is
 * handled by a FileDownloadCallback, which is given this manager, the listener and the path. A URL
 * that can't be built into a request fails at once, on the calling thread, with the listener told
 * onPathSelected(""). Callers therefore see one failure route whether the request was never built
 * or the download failed.
 */
package com.fenlaren.jinsha.controller;

import com.fenlaren.jinsha.listener.PathSelectListener;
import com.fenlaren.jinsha.util.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Downloads a URL into a file. FileDownloadCallback writes the file and tells the listener,
 * onFileSelected on success and onPathSelected on failure.
 */
public class DownloadManager {

    /**
     * Created lazily by getInstance and shared by every caller, so all downloads go through one
     * OkHttpClient and its connection pool.
     */
    private static DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private String tag = "DownloadManager";
    private final OkHttpClient client = new OkHttpClient();

    public void download(String url, String path, PathSelectListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            // okhttp rejects a null or malformed URL: reported like a failed call.
            LogUtil.log(tag, "无效的下载地址:" + url);
            if (listener != null) {
                listener.onPathSelected("");
            }
            return;
        }
        // enqueue returns at once. The callback runs later on okhttp's own threads, not on the
        // caller's thread.
        client.newCall(request).enqueue(new FileDownloadCallback(this, listener, path));
    }
}
