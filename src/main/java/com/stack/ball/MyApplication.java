/*
 * Sets up the process once, in a fixed order: the static instance and AppUtil's context first,
 * then MMKV, the stored user id, the ad SDK and its ad request, then LifecycleTracker for every
 * activity, the delegate binding, and last FbActivity_a.startActivity.
 */
package com.stack.ball;

import android.app.Application;

import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.AdReporter;
import com.stack.ball.ads.launch.LifecycleTracker;
import com.stack.ball.bonus.sign.FbActivity_a;
import com.stack.ball.delegate.AfDelegateBinder;
import com.stack.ball.util.AppUtil;
import com.tencent.mmkv.MMKV;

/**
 * The app's start: sets up the shared context, settings and ad SDK, then the launch flow.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtil.setContext(this);
        MMKV.initialize(this);
        // Loaded before sendAdRequest, whose start report carries this token.
        AdReporter.loadUserId();
        AdConfig.initSdk(this);
        AdReporter.sendAdRequest();
        registerActivityLifecycleCallbacks(LifecycleTracker.getInstance());
        AfDelegateBinder.registerDelegate();
        FbActivity_a.startActivity(this);
    }
}
