/*
 * Starts an activity or a URL viewer from any Context and always adds FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when the context is not an activity.
 */
package com.fenlaren.jinsha.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Callers pass the application context, so every intent starts a new task.
 */
public class ActivityLauncher {
    public static void launch(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the URL to the system, which opens it in whatever app handles it.
     */
    public static void launchUrl(Context context, String url) {
        // Uri.parse accepts any string. If no installed app handles the resulting intent,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
