/*
 * Stand-in for the support library's ActivityCompat. support-v4 r7 (the version this app builds
 * with) has the class but not its runtime-permission calls; this copy, which takes its place,
 * adds them, handed on to the platform (API 23+, the app's minimum), and keeps r7's
 * invalidateOptionsMenu.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * Always invalidates, as every supported API level has Activity.invalidateOptionsMenu.
     */
    public static boolean invalidateOptionsMenu(Activity activity) {
        activity.invalidateOptionsMenu();
        return true;
    }

    /**
     * The answer comes to the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
