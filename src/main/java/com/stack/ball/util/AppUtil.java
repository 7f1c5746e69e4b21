/*
 * Static helpers for app-wide UI and resource tasks, built around one stored application Context:
 * unit conversion, screen size, strings and asset text, full-screen flags, view inflation and
 * toasts. setContext must run before any helper that goes through getContext or getResources, or
 * those calls fail on a null context. Toasts are routed through MainThread so they display on the
 * main thread. A single shared Toast field lets each new message replace the previous one.
 */
package com.stack.ball.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class AppUtil {
    /**
     * Set by setContext and read by every helper that takes no Context parameter.
     */
    private static Context appContext;
    /**
     * The last toast shown. It is cancelled before the next one, so messages do not queue.
     */
    private static Toast toast;

    public static int dpToPx(int dpValue) {
        Resources r = getResources();
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28 px.
        float px = dpValue * r.getDisplayMetrics().density + 0.5f;
        return (int) px;
    }

    public static int getColor(int r) {
        return ContextCompat.getColor(getContext(), r);
    }

    /**
     * Joins the lines from readLine, which strips line breaks, so the result contains no newlines.
     * Any failure, including a missing asset, returns "" instead of partial text.
     */
    public static String readAssetText(Context context,String filename){
        String str="";
        BufferedReader reader=null;
        InputStreamReader isReader=null;
        try{
            isReader=new InputStreamReader(context.getResources().getAssets().open(filename));
            reader=new BufferedReader(isReader);
            while(true){
                String line=reader.readLine();
                if(line==null){
                    break;
                }
                str += line;
            }
            reader.close();
            isReader.close();
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
        return str;
    }

    public static String getCurrentProcessName(Context context) {
        // Returns null when the context is null, when the current pid is not listed, or when the
        // lookup throws.
        if (context == null) return null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo proc : runningApps) {
                if (proc.pid == pid) {
                    return proc.processName;
                }
            }
        } catch (Exception e) {
            //nothing
        }
        return null;
    }

    public static int getScreenHeight() {
        Resources r = getResources();
        return r.getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        Resources r = getResources();
        return r.getDisplayMetrics().widthPixels;
    }


    public static Context getContext() {
        return appContext;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(@StringRes int r) {
        return getResources().getString(r);
    }

    public static void setFullScreen(Activity activity) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk > Build.VERSION_CODES.HONEYCOMB && sdk < Build.VERSION_CODES.KITKAT) {
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
            } else if (sdk >= Build.VERSION_CODES.KITKAT) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View
                        .SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static View inflateView(@LayoutRes int layoutRes) {
        Context context = AppUtil.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with a null parent, so layout params on the root XML element are
        // not applied.
        return inflater.inflate(layoutRes, null);
    }

    public static void setContext(Context context) {
        appContext = context;
    }


    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    public static int pxToDp(int px) {
        Resources r = getResources();
        float density = r.getDisplayMetrics().density;
        // Rounds to the nearest dp: 28 px at density 2.75 is 10.18, plus 0.5 gives 10 dp.
        return (int) (px / density + 0.5f);
    }


    public static void removeFromParent(View view) {
        // Null views and views whose parent is not a ViewGroup are left as they are.
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private static void showToastInternal(CharSequence charSequence) {
        int sdk=Build.VERSION.SDK_INT;
        // On API 24 and 25 no toast is shown at all.
        if (sdk == Build.VERSION_CODES.N || sdk == Build.VERSION_CODES.N_MR1) {
            /* skip */
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(AppUtil.getContext(), charSequence, Toast.LENGTH_SHORT);
        } else {
            // The previous toast is cancelled and a fresh one is made, so a quick second message
            // replaces the first instead of waiting behind it.
            toast.cancel();
            toast = Toast.makeText(AppUtil.getContext(), charSequence, Toast.LENGTH_SHORT);
            toast.setText(charSequence);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(CharSequence charSequence) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(charSequence)) return;
        // Calls from any other thread are posted to the main looper.
        if (MainThread.isMainThread()) {
            showToastInternal(charSequence);
        } else {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToastInternal(charSequence);
                }
            });
        }
    }

}
