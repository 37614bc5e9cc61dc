/*
 * Gathers device, display, telephony and input-method facts through static helpers that each take
 * the Context or Activity to query. Most helpers catch any exception, print it and return a fixed
 * fallback such as an empty string, 0, false or a preset size. Unit conversion goes through
 * dpToPx, spToPx and pxToDp, which round to the nearest unit; the padding and status-bar helpers
 * build on dpToPx. The user agent is cached in a static field, and the device identity is kept in
 * shared preferences.
 */
package com.fenlaren.jinsha.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.UUID;

@SuppressLint("DefaultLocale")
public class DeviceInfo {
	/**
	 * Cached user agent; empty means not yet read, so getUserAgent fills it once and reuses it
	 * afterwards.
	 */
	private static String userAgent = "";

	public static String getUserAgent(Context context) {
		try {
			if (StringUtil.isEmpty(userAgent)) {
				// A throwaway WebView is built only to read its default user agent; if this
				// throws, the cache stays empty and the next call tries again.
				webView = new WebView(context);
				userAgent = webView.getSettings().getUserAgentString();
				webView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userAgent;
	}

	private static WebView webView = null;

	/**
	 * avoid use
	 * 
	 * @return String.Empty
	 */
	@Deprecated
	public static String emptyString() {
		return "";
	}

	public static String getDeviceModel(Context mContext) {
		return Build.MODEL;
	}

	public static String getSubscriberId(Context context) {
		TelephonyManager systemService = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = "";
		try {
			// Reading the subscriber ID can throw without the phone-state permission; the
			// exception is printed and the empty string returned.
			IMSI = systemService.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return IMSI;
	}

	public static String getDeviceIdentity(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The first call stores a random UUID with apply(); later calls read back the same value
		// from default shared preferences.
		String id = pref.getString("identity_android", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			pref.edit().putString("identity_android", id).apply();
		}

		return id;
	}

	public static int getScreenWidth(Context coontext) {
		// 480 is returned when the display metrics cannot be read.
		int width = 480;
		try {
			width = coontext.getResources().getDisplayMetrics().widthPixels;
		} catch (Exception e) {
			width = 480;
			e.printStackTrace();
		}
		return width;
	}

	public static int getScreenHeight(Context coontext) {
		int height = 800;
		try {
			height = coontext.getResources().getDisplayMetrics().heightPixels;
		} catch (Exception e) {
			height = 800;
			e.printStackTrace();
		}
		return height;
	}

	public static float getScreenDensity(Context coontext) {
		float density = 480;
		try {
			density = coontext.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
			density = 480;
			e.printStackTrace();
		}
		return density;
	}

	public static int getScreenDensityDpi(Context coontext) {
		int densityDpi = 480;
		try {
			densityDpi = coontext.getResources().getDisplayMetrics().densityDpi;
		} catch (Exception e) {
			densityDpi = 480;
			e.printStackTrace();
		}
		return densityDpi;
	}

	/** 将单位为dp的数值转换成px(像素) */
	public static int dpToPx(Context coontext, float dp) {
		DisplayMetrics displayMetrics = coontext.getResources()
				.getDisplayMetrics();
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.0, so 5 px.
		int px = (int) (dp * displayMetrics.density + 0.5f);
		return px;
	}

	/** 默认预定的内间距单位 */
	public static int getDefaultPaddingPx(Context coontext) {
		// 20 dp, so 40 px at density 2.0.
		return dpToPx(coontext, 20);
	}

	/** 小的内间距单位 */
	public static int getSmallPaddingPx(Context coontext) {
		return dpToPx(coontext, 4);
	}

	public static int spToPx(Context coontext, float sp) {
		DisplayMetrics displayMetrics = coontext.getResources()
				.getDisplayMetrics();
		// scaledDensity includes the user's font scale: 14 sp at scaledDensity 3.0 gives 42 + 0.5
		// = 42.5, truncated to 42.
		int px = (int) (sp * displayMetrics.scaledDensity + 0.5f);
		return px;
	}

	/** 将单位为px(像素)的数值转换成dp */
	public static int pxToDp(Context coontext, float px) {
		DisplayMetrics displayMetrics = coontext.getResources()
				.getDisplayMetrics();
		// Rounds the same way as dpToPx: 45 px at density 2.0 gives 22.5 + 0.5 = 23 dp.
		int dp = (int) (px / displayMetrics.density + 0.5f);
		return dp;
	}

	/** 键盘隐藏 */
	public static void hideKeyboard(Activity activity) {
		// With no focused view getCurrentFocus returns null, and the resulting exception is
		// ignored, so nothing happens.
		try {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/** 键盘隐藏 */
	public static void hideKeyboard(Activity activity, View v) {
		try {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 键盘显示 */
	public static void showKeyboard(Activity activity, View v) {
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 键盘是否显示 */
	public static boolean isInputMethodActive(Context context) {
		boolean active = false;
		try {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// isActive() with no argument reports whether any view is active in the input method;
			// false on failure.
			active = imm.isActive();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return active;
	}

	/*
	 * 取手机卡运营商国家代码
	 */
	public static String getMccPrefix(Context context) {
		String mcc = "";
		try {
			String imsi = getSubscriberId(context);
			// Only a subscriber ID longer than three characters yields its first three characters;
			// otherwise the result is empty.
			if (!TextUtils.isEmpty(imsi) && imsi.length() > 3)
				mcc = imsi.substring(0, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mcc;
	}

	public static String getSubscriberIdPrefix(Context context) {
		String subscriberIdPrefix = "";
		try {
			String imsi = getSubscriberId(context);
			if (!TextUtils.isEmpty(imsi) && imsi.length() > 3)
				subscriberIdPrefix = imsi.substring(0, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subscriberIdPrefix;
	}

	public static int getPhoneType2(Context context) {
		int ispName = 0;
		try {
			TelephonyManager iPhoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Returns a TelephonyManager phone type constant; the 0 fallback matches
			// PHONE_TYPE_NONE.
			ispName = iPhoneManager.getPhoneType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ispName;
	}

	/**
	 * 取Android 设备型号
	 * 
	 * @return
	 */
	public static String getModel() {
		String model = Build.MODEL;
		return model;
	}

	/**
	 * 取Android 系统版本号
	 * 
	 * @return
	 */
	public static String getOsVersion() {
		String version = Build.VERSION.RELEASE;
		return version;
	}

	public static String getTimeZoneName() {
		String timeZoneName = "";
		try {
			TimeZone tz = TimeZone.getDefault();
			// false asks for the standard-time name even while daylight saving is in effect.
			timeZoneName = tz.getDisplayName(false, TimeZone.SHORT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZoneName;
	}

	// 判断手机里面是否有相应的apk文件
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		try {
			PackageInfo packageInfo = null;
			try {
				// An unknown package throws NameNotFoundException, leaving packageInfo null and
				// the result false.
				packageInfo = context.getPackageManager().getPackageInfo(
						packageName, PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (packageInfo == null) {
				isInstalled = false;
			} else {
				isInstalled = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isInstalled;
	}

	@Deprecated
	public static int getVisibleTopInset(Activity activity) {
		int pxVisibleTopInset;
		try {
			Rect rect = new Rect();
			activity.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(rect);

			// The top of the visible display frame is the space taken above the app window, such
			// as the status bar; 20 px is the fallback.
			pxVisibleTopInset = rect.top;
		} catch (Exception e) {
			e.printStackTrace();
			pxVisibleTopInset = 20;
		}
		return pxVisibleTopInset;
	}

	public static int getStatusBarHeight(Activity activity) {
		// 15 dp is kept if the reflective lookup below fails.
		int statusBarHeight = dpToPx(activity, 15);
		try {
			// Reads the framework's internal status_bar_height dimension id by reflection, then
			// resolves it to pixels through the activity's resources.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = activity.getResources()
					.getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

}
