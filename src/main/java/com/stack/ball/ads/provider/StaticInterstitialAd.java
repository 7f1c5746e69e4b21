/*
 * Provider for the static slot, loaded and shown through the banner operations with the caller's
 * container. Its close hook forwards to callback and then reloads through StaticAdLoader. The
 * interstitial and reward operations do nothing and report not ready.
 */
package com.stack.ball.ads.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.BannerEvents;
import com.stack.ball.ads.BaseAd;
import com.stack.ball.ads.launch.StaticAdLoader;

public class StaticInterstitialAd extends BaseAd {
    /**
     * Latest activity from a banner load or show; onAdClose passes it to StaticAdLoader.
     */
    Activity activity;

    public static final String slotId = AdConfig.staticSlotId;

    @Override
    public boolean isInterstitialReady() {
        return false;
    }

    @Override
    public boolean isRewardedAdReady() {
        return false;
    }

    @Override
    public void loadBanner(Activity c, int w, int h, String from) {
        BannerEvents.notifyBannerLoad(this, c, w, h, from);
        activity = c;
        //最终调用的是当前实际SDK加载接口
        this.loadAdCore(c, slotId, w, h, from);
    }

    @Override
    public void loadInterstitial(Activity c, String from) {

    }

    @Override
    public void loadRewardAd(Activity c, String from) {

    }

    @Override
    public void showBanner(Activity c, ViewGroup v, String from) {
        BannerEvents.notifyBannerShow(this, c, v, from);
        activity = c;
        this.showAdCore(c, v, slotId, from);
    }

    @Override
    public void showInterstitial(Activity c, String from) {

    }

    @Override
    public void showRewardAd(Activity c, String from) {

    }

    /**
     * Calls super first so callback sees the close, then reloads only when the closed slot is this
     * provider's slot.
     */
    @Override
    public void onAdClose(String closeSlot, String from) {
        super.onAdClose(closeSlot, from);
        if (TextUtils.equals(slotId, closeSlot)) {
            StaticAdLoader.getInstance().loadStaticAd(activity);//loop load ad
        }
    }

}
