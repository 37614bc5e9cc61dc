/*
 * display applies the options and records the URL against the view. It then either decodes an
 * asset at once on the calling thread, or downloads into a numbered .part file and decodes it on
 * the download callback's thread. Both routes end either in show, which posts the bitmap to the
 * main thread and checks the view's latest URL there, or in fail, which logs and tells the
 * listener. viewUrls is the shared state, and the last put for a view wins.
 */
package com.fenlaren.jinsha.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.fenlaren.jinsha.controller.DownloadManager;
import com.fenlaren.jinsha.listener.PathSelectListener;
import com.fenlaren.jinsha.util.LogUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows an image from a URL in an ImageView: http(s) through DownloadManager into the app's
 * cache, file:///android_asset/ from the assets. The bitmap is set on the main thread, and only
 * if the view was not given another URL in the meantime, as adapters reuse their views.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * Created on first use. The single instance owns the main-thread handler, the URL map and the
     * download counter.
     */
    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    // The last URL each view was given; read and written on the main thread only.
    private final Map<LoaderImageView, String> viewUrls = new WeakHashMap<LoaderImageView, String>();
    /**
     * Numbers each download, so two loads of the same URL, even at the same time, never write to
     * the same .part file.
     */
    private final AtomicInteger downloads = new AtomicInteger();

    /**
     * Passes straight to display with the same arguments.
     */
    public void displayImage(Context context, LoaderImageView view, String url, ImageOptions options,
                             PathSelectListener listener) {
        display(context, view, url, options, listener);
    }

    /**
     * The placeholder shows until the image arrives, and stays when it can't be fetched or
     * decoded. The listener, which may be null, is told of the downloaded file or the failure.
     */
    public void display(Context context, final LoaderImageView view, final String url,
                        ImageOptions options, final PathSelectListener listener) {
        // With null options, the view keeps its scale type, background and current image.
        if (options != null) {
            if (options.scaleType != null) {
                view.setScaleType(options.scaleType);
            }
            if (options.backgroundRes != 0) {
                view.setBackgroundResource(options.backgroundRes);
            }
            if (options.placeholder != 0) {
                view.setImageResource(options.placeholder);
            }
        }
        // Recorded before any loading starts, so a bitmap that arrives later for an earlier URL is
        // dropped by show.
        viewUrls.put(view, url);

        // A null URL is not treated as an asset. It goes on to DownloadManager, which can't build
        // a request from it and reports failure through onPathSelected.
        if (url != null && url.startsWith(ASSET_PREFIX)) {
            Bitmap bitmap = null;
            try (InputStream in = context.getAssets().open(url.substring(ASSET_PREFIX.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // decodeStream returns null for data it can't decode, which is handled as a failure
            // just like a missing asset.
            if (bitmap != null) {
                show(view, url, bitmap);
            } else {
                fail(url, listener);
            }
            return;
        }

        // Downloaded under a name of its own, then renamed into place once decoded, so the cache
        // only ever holds whole images.
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        // The cache name is the hex form of the URL string's hashCode, so the same URL always maps
        // to the same file name.
        final File target = new File(dir, Integer.toHexString(String.valueOf(url).hashCode()));
        // For example, the third download overall, for a URL whose hash is 1a2b, writes to
        // images/1a2b.3.part.
        final String part = target.getPath() + "." + downloads.incrementAndGet() + ".part";
        DownloadManager.getInstance().download(url, part, new PathSelectListener() {
            @Override
            public void onFileSelected(File file) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                // The rename happens only after a successful decode. If either the decode or the
                // rename fails, the failure route below deletes the part file.
                if (bitmap != null && file.renameTo(target)) {
                    show(view, url, bitmap);
                    if (listener != null) {
                        // The listener receives the cached target file, not the part file the data
                        // was downloaded into.
                        listener.onFileSelected(target);
                    }
                } else {
                    // Routed through onPathSelected so that both kinds of failure delete the part
                    // file and report the URL in the same way.
                    onPathSelected(part);
                }
            }

            @Override
            public void onPathSelected(String path) {
                // Also reached when DownloadManager rejects the URL; then no part file exists, and
                // delete simply returns false. The path argument is not used.
                new File(part).delete();
                fail(url, listener);
            }
        });
    }

    /**
     * Sets the bitmap on the main thread, unless the view has been given another URL since.
     */
    private void show(final LoaderImageView view, final String url, final Bitmap bitmap) {
        // Posted even when already on the main thread, so the bitmap is set only after the current
        // message has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (url.equals(viewUrls.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * The view keeps what it shows, the placeholder if there is one.
     */
    private void fail(String url, PathSelectListener listener) {
        // The listener's onPathSelected receives the URL that failed, not a file path.
        LogUtil.log(TAG, "图片加载失败:" + url);
        if (listener != null) {
            listener.onPathSelected(url);
        }
    }
}
