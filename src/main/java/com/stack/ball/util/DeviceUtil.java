/*
 * Static readers of device, network, locale and package facts, each taken from a passed Context or
 * from Build. Most readers swallow exceptions and return a fixed fallback such as "NO", "-", "" or
 * 0, so callers always get a value but must treat these fallbacks as unknown. isOk checks three
 * fixed su paths to report whether the device looks rooted.
 */
package com.stack.ball.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

@SuppressWarnings("all")
public class DeviceUtil {

    public static String getAndroidId(Context context) {
        // "NO" is returned only if the lookup throws. A null result from Settings is passed
        // through unchanged.
        String id = "NO";
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure
                    .ANDROID_ID);
        } catch (Exception e) {
        }
        return id;
    }

    public static String getDeviceModel() {
        try {
            String model = Build.MODEL;
            if (model != null) {
                model = model.trim();
            } else {
                model = "";
            }
            String manufacturer = Build.MANUFACTURER;
            // Falls back to the brand when the manufacturer is empty. The result has the shape
            // maker/model/33, with the SDK level last.
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = Build.BRAND;
            }
            int sdk = Build.VERSION.SDK_INT;
            return manufacturer + "/" + model + "/" + sdk;
        } catch (Throwable e) {
            // ignore
        }
        // Any throwable while reading the Build fields yields "-".
        return "-";
    }

    /**
     * The SIM operator's MCC+MNC, or "" when there is none.
     */
    public static String getOperatorCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives "".
        return tm == null ? "" : tm.getSimOperator();
    }

    public static String getLocale() {
        // Locale.toString form such as zh_CN, built from the default locale at call time.
        return Locale.getDefault().toString();
    }

    /**
     * "wifi", "mobile" or another lower-case type name of the active network; "" with none.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // Lower-cased with the root locale, so the result does not depend on the device
                // language.
                return info.getTypeName().toLowerCase(Locale.ROOT);
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static PackageInfo getPackageInfo(Context context) throws Exception {
        // Flags 0 request only the basic package fields. Each caller maps a failure to its own
        // default.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (Exception e) {
            // 0 stands for an unreadable version code, and getVersionName uses "" for the same
            // case.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device passes when no su binary lies on the usual system paths, i.e. it is not rooted.
     */
    public static boolean isOk() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return false;
            }
        }
        return true;
    }
}
