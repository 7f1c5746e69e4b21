/*
 * Loads a banner for the placement id and shows it inside a container supplied by the caller. The
 * SDK's load, show, click, dismiss and render-failure callbacks are forwarded to the reporting
 * base. The loaded BannerAd instance is the ad object itself: it is handed to onAdLoaded and later
 * passed back to showInternal and destroyInternal.
 */
package com.milavia.ad.sdk.channel.loader.mm;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.MmPidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.miui.zeus.mimo.sdk.BannerAd;

/**
 * Mm 横幅广告
 */
public class MmBannerLoader extends MmBasePidLoader<BannerAd> {
    public MmBannerLoader(Ssp.Pid pid, MmPidLoaderCreator creator) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.BANNER),pid,creator);
    }

    @Override
    protected void loadAfterReportStart(Context appContext, final FunAdSlot slot) {
        // Declared final so the listener can capture it and pass this same instance to onAdLoaded
        // on success.
        final BannerAd bannerAd = new BannerAd();
        bannerAd.loadAd(mPid.pid, new BannerAd.BannerLoadListener() {

            @Override
            public void onAdLoadFailed(int code, String msg) {
                //广告加载失败
                onError(code, msg);
            }

            @Override
            public void onBannerAdLoadSuccess() {
                onAdLoaded(bannerAd);
            }
        });
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String scene, final BannerAd ad) {
        onShowStart(ad);
        ad.showAd(activity, container, new BannerAd.BannerInteractionListener() {
            private boolean isShown;
            private boolean isClicked;

            @Override
            public void onAdShow() {
                // The flag is false on the first show callback and true on every repeat, so the
                // base can tell a first impression from a repeat. Clicks use the same pattern.
                MmBannerLoader.this.onAdShow(ad, isShown);
                isShown = true;
            }

            @Override
            public void onAdClick() {
                onAdClicked(ad, isClicked);
                isClicked = true;
            }

            @Override
            public void onAdDismiss() {
                //广告关闭
                onAdClose(ad);
            }

            @Override
            public void onRenderSuccess() {
                //渲染广告成功
            }

            @Override
            public void onRenderFail(int code, String msg) {
                //广告渲染失败
                onAdError(ad,code,msg);
            }
        });
        // Returns true as soon as showAd is issued. A render failure arrives later through
        // onRenderFail, not through this return value.
        return true;
    }

    @Override
    protected void destroyInternal(BannerAd ad) {
        if(ad!=null){
            ad.destroy();
        }
    }

}
