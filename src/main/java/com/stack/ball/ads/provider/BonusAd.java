/*
 * Provider for the interstitial and rewarded slots used by the bonus flow. Loads and shows go
 * through the BaseAd helpers with the configured slots, and readiness is queried from the SDK.
 * Each close hands off to BonusReward and reloads the same slot.
 */
package com.stack.ball.ads.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.BaseAd;
import com.stack.ball.ads.launch.StaticAdLoader;
import com.stack.ball.delegate.bonus.BonusReward;

public class BonusAd extends BaseAd {
    /**
     * Remembered from the last load or show so onAdClose can reload with it; null until one of
     * those runs.
     */
    private Activity activity;
    public static final String interstitialSlotId = AdConfig.interstitialSlotId;
    public static final String rewardSlotId = AdConfig.rewardSlotId;

    @Override
    public boolean isInterstitialReady() {
        return isAdReady(interstitialSlotId);
    }

    @Override
    public boolean isRewardedAdReady() {
        return isAdReady(rewardSlotId);
    }

    @Override
    public void loadInterstitial(Activity c, String from) {
        activity = c;
        super.loadInterstitialSlot(c, interstitialSlotId, from);
    }

    @Override
    public void loadRewardAd(Activity c, String from) {
        activity = c;
        loadRewardSlot(c, rewardSlotId, from);
    }

    /**
     * Replaces the default hook, so callback never sees closes from this provider. The shark
     * reward fires for closes on both slots, and only a reward-slot close schedules the static ad.
     */
    @Override
    public void onAdClose(String slotId, String from) {
        BonusReward.getInstance().onSharkReward(from);
        if (TextUtils.equals(rewardSlotId, slotId)) {
            StaticAdLoader.getInstance().scheduleShow();
        }

        //load
        super.loadAdCore(activity, slotId, 0, 0, from);
    }

    /**
     * Does not call super, so rewards reach BonusReward but not callback.
     */
    @Override
    public void onRewardedVideo(String slotId, String from) {
        BonusReward.getInstance().onLevelEvent(from);
    }

    @Override
    public void showInterstitial(Activity c, String from) {
        activity = c;
        super.showInterstitialSlot(c, interstitialSlotId, from);
    }

    @Override
    public void showRewardAd(Activity c, String from) {
        activity = c;
        super.showRewardSlot(c, rewardSlotId, from);
    }
}
