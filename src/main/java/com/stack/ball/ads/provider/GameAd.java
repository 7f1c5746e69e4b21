/*
 * Provider for the game's interstitial and rewarded slots that reports progress to a reflected
 * target instead of AdCallback. Loads only post a loaded notification after one second, while
 * shows check SDK readiness. When nothing is ready, a show requests a load and immediately reports
 * a close so the game can continue. Closes reload the slot, and a reward-slot close also schedules
 * the static ad.
 */
package com.stack.ball.ads.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.BaseAd;
import com.stack.ball.ads.launch.StaticAdLoader;
import com.stack.ball.level.LevelManager;
import com.stack.ball.util.MainThread;

public class GameAd extends BaseAd {
    private Activity activity;
    public static final String interstitialSlotId = AdConfig.interstitialSlotId;
    public static final String rewardSlotId = AdConfig.rewardSlotId;

    /**
     * Always true regardless of SDK state; the real readiness check happens in the show methods.
     */
    @Override
    public boolean isInterstitialReady() {
        return true;
    }

    @Override
    public boolean isRewardedAdReady() {
        return true;
    }

    /**
     * Requests nothing from the SDK; the target receives onInterstitialLoaded 1000 ms later on the
     * main thread.
     */
    @Override
    public void loadInterstitial(Activity c, String from) {
        activity = c;
        //模拟延迟加载到广告
        MainThread.postDelayed(() -> notifyInterstitialLoaded(), 1000L);
    }

    @Override
    public void loadRewardAd(Activity c, String from) {
        activity = c;
        MainThread.postDelayed(() -> notifyRewardLoaded(), 1000L);
    }

    @Override
    public void showInterstitial(Activity c, String from) {
        activity = c;

        // The level advances on every call, even when canShowAd then skips the ad.
        LevelManager.advanceLevel();
        if (!LevelManager.canShowAd()) {
            return;
        }

        String sid = interstitialSlotId;
        if (isAdReady(sid)) {
            super.showInterstitialSlot(c, sid, from);
        } else {
            //最终调用的是当前实际SDK加载接口
            super.loadInterstitialSlot(c, sid, from);
            // Reported as closed right away so the caller is not left waiting; the load result
            // arrives later through onAdLoaded.
            notifyCloseAd(sid);
        }
    }

    @Override
    public void showRewardAd(Activity c, String from) {
        activity = c;

        String sid = rewardSlotId;
        if (isAdReady(sid)) {
            super.showRewardSlot(c, sid, from);
        } else {
            super.loadRewardSlot(c, sid, from);
            notifyCloseAd(sid);
        }
    }

    /**
     * Only notifies the target; callback is not informed.
     */
    @Override
    public void onAdLoaded(String slotId, String from) {
        notifyAdLoaded(slotId);
    }

    /**
     * Shows, clicks, show errors and load errors are dropped by these overrides instead of
     * reaching callback.
     */
    @Override
    public void onAdShow(String adName, String chan, String slotId, String from) {
    }

    @Override
    public void onAdClicked(String adName, String chan, String slotId, String from) {
    }

    /**
     * Reloads the closed slot with the activity from the last load or show, so another ad is
     * requested after each close.
     */
    @Override
    public void onAdClose(String slotId, String from) {
        notifyCloseAd(slotId);//close ad

        //loop load ad
        super.loadAdCore(activity, slotId, 0, 0, from);
    }

    @Override
    public void onAdError(String slotId, String from) {
    }

    @Override
    public void onAdLoadError(String slotId, String from) {
    }

    @Override
    public void onRewardedVideo(String slotId, String from) {
        notifyAdRewarded(slotId);
    }

    /**
     * Only rewards from the reward slot reach the target; other slot ids are ignored.
     */
    private void notifyAdRewarded(String slotId) {
        if (target == null) {
            return;
        }
        if (TextUtils.equals(slotId, rewardSlotId)) {
            invokeCallback("onAdRewarded");
        }
    }

    private void notifyAdLoaded(String slotId) {
        if (target == null) {
            return;
        }
        if (TextUtils.equals(slotId, interstitialSlotId)) {
            invokeCallback("onInterstitialLoaded");
        } else if (TextUtils.equals(slotId, rewardSlotId)) {
            invokeCallback("onRewardLoaded");
        }
    }

    /**
     * A reward-slot close also schedules the static ad, including the immediate close sent when
     * the reward ad was not ready.
     */
    private void notifyCloseAd(String slotId) {
        if (target == null) {
            return;
        }
        if (TextUtils.equals(slotId, interstitialSlotId)) {
            invokeCallback("onInterstitialClose");
        } else if (TextUtils.equals(slotId, rewardSlotId)) {
            invokeCallback("onRewardClose");

            StaticAdLoader.getInstance().scheduleShow();
        }
    }

    private void notifyInterstitialLoaded() {
        if (target == null) {
            return;
        }
        invokeCallback("onInterstitialLoaded");
    }

    private void notifyRewardLoaded() {
        if (target == null) {
            return;
        }
        invokeCallback("onRewardLoaded");
    }
}
