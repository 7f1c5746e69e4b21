/*
 * Shows a splash screen over the activity's main_root view, waits on a background thread for the
 * ad SDK to initialize, then loads a full-screen splash banner and displays it inside that view.
 * show must run first, because it sets rootView and startTime, which the wait loop and every
 * callback read. Dismissal happens on the main thread in one of two ways: from ad callbacks when
 * auto-close is on, or from a timeout message handled by timeoutHandler.
 */
package com.stack.ball.ads.launch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.compete.in.speed.master.R;
import com.stack.ball.ads.AdCallback;
import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.AdEvents;
import com.stack.ball.ads.AdFactory;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.MainThread;
import com.stack.ball.util.TaskExecutor;

public class SplashLoader {

    private static final SplashLoader instance = new SplashLoader();
    private ViewGroup rootView;
    /**
     * Set by show; waitAndLoad measures its 5 second limit from this moment.
     */
    long startTime = 0;
    private final Handler timeoutHandler =  new Handler(Looper.getMainLooper(), msg -> {
        // 2048 is the only code sent to this handler, and it serves both the 6 second and the 5
        // second timeouts.
        if (msg.what == 2048 ) {
            // time out
            dismissSplash();
        }
        return true;
    });

    private SplashLoader() {
    }

    public static SplashLoader getInstance() {
        return instance;
    }

    private void dismissSplash() {
        // Posted to the main thread because waitAndLoad calls this from a TaskExecutor thread.
        MainThread.runOnMainThread(()->{
            hideRootView();
        });
    }

    private void hideRootView() {
        rootView.setVisibility(View.GONE);
        AppUtil.removeFromParent(rootView);
    }


    private void loadSplashAd(boolean isAutoClose, Activity activity) {
        // Without auto-close, the splash closes 6 seconds after loading starts unless onAdShow
        // replaces that timer.
        if (!isAutoClose){
            timeoutHandler.sendEmptyMessageDelayed(2048,6000);
        }
        AdFactory.getSplash().setCallback(new AdCallback() {
            @Override
            public void onRewardedVideo(String slotId, String from) {
                AdEvents.notifyRewardedVideo(this, slotId, from);
            }

            @Override
            public void onAdLoaded(String slotId, String from) {
                AdEvents.notifyAdLoaded(this, slotId, from);
                // The banner is shown in the splash_ad container inside rootView as soon as it
                // loads.
                ViewGroup bannerContainer = rootView.findViewById(R.id.splash_ad);
                AdFactory.getSplash().showBanner(activity, bannerContainer, from);
            }

            @Override
            public void onAdError(String slotId, String from) {
                AdEvents.notifyAdError(this, slotId, from);
                if (isAutoClose) dismissSplash();
            }

            @Override
            public void onAdClose(String slotId, String from) {
                AdEvents.notifyAdClose(this, slotId, from);
                if (isAutoClose) dismissSplash();
            }

            @Override
            public void onAdLoadError(String slotId, String from) {
                AdEvents.notifyAdLoadError(this, slotId, from);
                if (isAutoClose) dismissSplash();
            }

            @Override
            public void onAdClicked(String adName, String chan, String slotId, String from) {
                AdEvents.notifyAdClicked(this, adName, chan, slotId, from);
            }

            @Override
            public void onAdShow(String adName, String chan, String slotId, String from) {
                AdEvents.notifyAdShow(this, adName, chan, slotId, from);
                if (!isAutoClose) {
                    // Clears the pending 6 second timeout and starts a fresh 5 second one, so a
                    // shown ad stays up for 5 seconds before the splash closes.
                    timeoutHandler.removeCallbacksAndMessages(null);
                    timeoutHandler.sendEmptyMessageDelayed(2048,5000);
                }
            }
        });
        int width = AppUtil.getScreenWidth();
        int height = AppUtil.getScreenHeight();
        // Requested at full screen width and height in pixels, after the callback above is already
        // in place to receive the result.
        AdFactory.getSplash().loadBanner(activity, width,height,"unit_sp");
    }


    // Busy-waits for the ad SDK; gives up and dismisses the splash after 5 seconds.
    private void waitAndLoad(boolean isAutoClose, Activity activity) {
        while (!AdConfig.sdkInitialized) {
            // Example: if the SDK is still not ready 5001 ms after show, the splash is dismissed
            // and no ad is loaded.
            long diff = System.currentTimeMillis() - startTime;
            if (diff > 5000) {
                dismissSplash();
                return;
            }
        }
        MainThread.runOnMainThread(()-> loadSplashAd(isAutoClose, activity)) ;
    }


    public void show(Activity activity, boolean isAutoClose) {
        rootView = activity.findViewById(R.id.main_root);
        if (rootView == null) {
            // If the layout was never attached, it is attached now and main_root is looked up
            // again.
            LifecycleTracker.getInstance().attachMainLayout(activity);
            rootView = activity.findViewById(R.id.main_root);
        }
        rootView.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
        TaskExecutor.post(()-> waitAndLoad(isAutoClose, activity));
    }
}
