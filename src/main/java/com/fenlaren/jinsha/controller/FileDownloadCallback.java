/*
 * OkHttp callback that writes a response body to a fixed path and reports the result to a
 * PathSelectListener. A network failure, or any exception while writing, calls onPathSelected with
 * an empty string; a complete write calls onFileSelected with the saved File. Both calls run on
 * OkHttp's callback thread, so listeners must move UI work to the main thread themselves.
 */
package com.fenlaren.jinsha.controller;

import android.util.Log;

import com.fenlaren.jinsha.listener.PathSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FileDownloadCallback implements Callback {
    final PathSelectListener listener;
    final DownloadManager manager;
    final String path;

    FileDownloadCallback(DownloadManager manager, PathSelectListener listener, String path) {
        this.manager = manager;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onFailure(Call call, IOException error) {
        if (listener != null) {
            listener.onPathSelected("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an exception, so it takes the same failure path as an
                // I/O error.
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            File file = new File(path);
            // Opening the stream truncates any earlier file at this path, so a failure
            // mid-download leaves a partial file there.
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Progress is only logged: 1024 of 4096 bytes gives 25.
                int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                Log.d("FileController", "progress=" + progress);
            }
            fos.flush();
            // 下载完成
            Log.d("FileController", "文件下载成功");
            if (listener != null) {
                listener.onFileSelected(file);
            }
        } catch (Exception e) {
            Log.d("FileController", "文件下载失败");
            if (listener != null) {
                listener.onPathSelected("");
            }
        } finally {
            // Both streams are closed whether or not the download succeeded, and errors on close
            // are ignored.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                }
        }
    }
}
