/*
 * Plain settings that ImageLoader reads once per display call. A null scale type leaves the view's
 * own scale type in place.
 */
package com.fenlaren.jinsha.util.image;

import android.widget.ImageView;

/**
 * How ImageLoader shows an image. 0 means no placeholder or no background.
 */
public class ImageOptions {
    public ImageView.ScaleType scaleType;
    public int placeholder;
    public int backgroundRes;
}
