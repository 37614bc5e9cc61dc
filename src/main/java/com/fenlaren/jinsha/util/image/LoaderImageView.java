/*
 * An ImageView with the two constructors that code and layout inflation use, and no added
 * behaviour. ImageLoader keys its last-URL map on instances of this type.
 */
package com.fenlaren.jinsha.util.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that ImageLoader fills, usable from layouts.
 */
public class LoaderImageView extends ImageView {
    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
