package com.milavia.report.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the reporting SDK (a reporting service, not rebuilt here): it logs what it is
 * given under the tag "report-sdk", and d() answers false.
 */
public class o {
    private static final String TAG = "report-sdk";
    private static final o instance = new o();

    public static o a() {
        return instance;
    }

    public void c(Context context, n request) {
        Log.i(TAG, "start: " + request);
    }

    public boolean d() {
        return false;
    }

    public void e(String platform, String adId) {
        Log.i(TAG, "click: " + platform + ", " + adId);
    }

    public void f(String platform, String adId) {
        Log.i(TAG, "show: " + platform + ", " + adId);
    }

    public void g(String event) {
        Log.i(TAG, "event: " + event);
    }

    public void h() {
        Log.i(TAG, "report started");
    }
}
