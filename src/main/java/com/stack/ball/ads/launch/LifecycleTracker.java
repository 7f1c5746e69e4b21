/*
 * Watches activity lifecycle callbacks. When the Unity player activity is created, it lays the
 * main overlay layout over that activity's window and shows an agreement dialog. Accepting the
 * dialog starts the splash ad through SplashLoader, attaches the OverlayManager overlay, and
 * begins ad preloading once the ad SDK reports it is ready. The single, eagerly created instance
 * also keeps the latest lifecycle event in lastEvent, as a prefix plus the activity class name,
 * updated on create, pause, stop and resume.
 */
package com.stack.ball.ads.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.compete.in.speed.master.R;
import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.AdFactory;
import com.stack.ball.ui.OverlayManager;
import com.stack.ball.ui2.AgreementDialog;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.MainThread;
import com.stack.ball.util.TaskExecutor;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile LifecycleTracker instance = new LifecycleTracker();
    /**
     * Holds strings such as onStopped_ followed by the activity class name, and stays empty until
     * the first tracked callback.
     */
    private String lastEvent = "";

    private LifecycleTracker() {
    }

    public static LifecycleTracker getInstance() {
        return instance;
    }

    /**
     * Inflates a fresh activity_main view and adds it at full size on top of the decor view.
     * SplashLoader also calls this when it cannot find main_root.
     */
    public void attachMainLayout(Activity activity) {
        final View mainView = AppUtil.inflateView(R.layout.activity_main);
        // The layout fills the whole decor view.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        final ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        mainView.setVisibility(View.VISIBLE);
        // Removing first has no effect unless the view is already a child of the decor view.
        parent.removeView(mainView);
        parent.addView(mainView,params);
    }

    public void onActivityCreated( @NonNull  Activity activity,  @Nullable  Bundle savedInstanceState) {
        String className = activity.getClass().getName();
        lastEvent = "onCreated_" + className;
        if ("com.unity3d.player.UnityPlayerActivity".equals(className)){
            attachMainLayout(activity);
            AgreementDialog dialog = new AgreementDialog();
            // Only the ok event continues; any other event leaves the splash, the overlay and the
            // ads unstarted.
            dialog.setListener((evt, content) -> {
                if ("ok".equals(evt)) {
                    // Passing false means the splash is not closed on ad errors, so SplashLoader's
                    // timeout closes it instead.
                    SplashLoader.getInstance().show(activity, false);
                    OverlayManager.getInstance().attach(activity);
                    preloadAds(activity);
                }
            });
            dialog.showAgreementDialog(activity);
        }
    }

    // Waits for the ad SDK in the background, then preloads ads 5 seconds later.
    private static void preloadAds(Activity activity) {
        // The spin runs on a TaskExecutor thread, so the main thread is not held while
        // AdConfig.sdkInitialized stays false.
        TaskExecutor.post(()->{
            while (!AdConfig.sdkInitialized);
            // Loading is posted back to the main thread and starts the static interstitial,
            // interstitial and rewarded loads in that order.
            MainThread.postDelayed(()->{
                StaticAdLoader.getInstance().loadStaticAd(activity);
                AdFactory.getBonus().loadInterstitial(activity,"load_is_unit");
                AdFactory.getBonus().loadRewardAd(activity,"load_reward_unit");
            },5000);
        });
    }

    public void onActivityStarted( @NonNull  Activity activity) {
    }

    public void onActivityPaused( @NonNull  Activity activity) {
        lastEvent = "onPaused_" + activity.getClass().getName();
    }

    public void onActivityStopped( @NonNull  Activity activity) {
        lastEvent = "onStopped_" + activity.getClass().getName();
    }

    public void onActivityResumed( @NonNull Activity activity) {
        String className = activity.getClass().getName();
        if ("com.unity3d.player.UnityPlayerActivity".equals(className)){
            lastEvent.equals("onStopped_"+className);
        }
        lastEvent = "onResumed_" + className;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
