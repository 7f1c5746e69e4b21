/*
 * Provider for the splash slot, driven through the banner operations. loadBanner and showBanner
 * notify BannerEvents and call the BaseAd core with the splash slot and the caller's container.
 * The interstitial and reward operations do nothing and report not ready.
 */
package com.stack.ball.ads.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.BannerEvents;
import com.stack.ball.ads.BaseAd;

public class SplashAd extends BaseAd {
    private static final String slotId = AdConfig.splashSlotId;

    @Override
    public boolean isInterstitialReady() {
        return false;
    }

    @Override
    public boolean isRewardedAdReady() {
        return false;
    }

    /**
     * No activity is stored, because no hook in this class reloads after an event.
     */
    @Override
    public void loadBanner(Activity c, int w, int h, String from) {
        BannerEvents.notifyBannerLoad(this, c, w, h, from);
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
        this.showAdCore(c, v, slotId, from);
    }

    @Override
    public void showInterstitial(Activity c, String from) {

    }

    @Override
    public void showRewardAd(Activity c, String from) {

    }
}
