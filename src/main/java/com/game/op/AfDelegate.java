/*
 * Singleton front for ads that forwards each request to the IDelegate installed through
 * setFunDelegate, tagging load and show calls with the game unit type.
 */
package com.game.op;

import android.app.Activity;

import com.stack.ball.util.TaskExecutor;

public class AfDelegate {
    /**
     * Built eagerly at class load, so getsInstance never returns null.
     */
    private static volatile AfDelegate sInstance = new AfDelegate();
    /**
     * Null until setFunDelegate runs, so that call must come first; earlier calls throw
     * NullPointerException here or inside posted tasks.
     */
    private IDelegate iDelegate;
    public static final String TAG = "AfDelegate";
    public static final String UNIT_GAME_TYPE = "game";

    private AfDelegate() {}

    public static AfDelegate getsInstance() {
        return sInstance;
    }

    /**
     * Answered on the caller's thread, unlike load and show, which are posted.
     */
    public boolean isInterstitialReady() {
        return iDelegate.isInterstitialReady();
    }

    public boolean isRewardedAdReady() {
        return iDelegate.isRewardedAdReady();
    }

    public void loadInterstitial(Activity activity) {
        // The lambda reads iDelegate only when it runs, so a delegate installed before then
        // receives the call.
        TaskExecutor.post(() -> iDelegate.loadInterstitial(activity, UNIT_GAME_TYPE));
    }

    public void loadRewardAd(Activity activity) {
        TaskExecutor.post(() -> iDelegate.loadRewardAd(activity, UNIT_GAME_TYPE));
    }

    public void setAfCallBack(IAfCallBack iAfCallBack) {
        iDelegate.setAfCallBack(iAfCallBack);
    }

    public void setFunDelegate(IDelegate iDelegate) {
        this.iDelegate = iDelegate;
    }

    public void showInterstitial(Activity activity) {
        TaskExecutor.post(() -> iDelegate.showInterstitial(activity, UNIT_GAME_TYPE));
    }

    public void showRewardAd(Activity activity) {
        TaskExecutor.post(() -> iDelegate.showRewardAd(activity, UNIT_GAME_TYPE));
    }
}
