/*
 * Shows the message in a Toast of the short duration, one toast per call.
 */
package com.fenlaren.jinsha.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
