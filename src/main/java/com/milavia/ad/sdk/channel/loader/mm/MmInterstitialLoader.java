/*
 * Loads an interstitial for the placement id and shows it on the given activity; the container
 * argument is not used. Only load success, not request success, calls onAdLoaded. The show
 * listener forwards show, click, close and render-failure events to the reporting base, and the
 * video playback callbacks do nothing.
 */
package com.milavia.ad.sdk.channel.loader.mm;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.MmPidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.miui.zeus.mimo.sdk.InterstitialAd;

/**
 * Mm 插屏广告
 */
public class MmInterstitialLoader extends MmBasePidLoader<InterstitialAd> {
    public MmInterstitialLoader(Ssp.Pid pid, MmPidLoaderCreator creator) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.INTERSTITIAL),pid,creator);
    }

    @Override
    protected void loadAfterReportStart(Context appContext, final FunAdSlot slot) {
        final InterstitialAd mAd = new InterstitialAd();
        mAd.loadAd(mPid.pid, new InterstitialAd.InterstitialAdLoadListener() {

            // Request success alone is not reported. Only onAdLoadSuccess marks the ad as loaded.
            @Override
            public void onAdRequestSuccess() {
                //广告请求成功
            }

            @Override
            public void onAdLoadSuccess() {
                //广告加载成功
                onAdLoaded(mAd);
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                //广告加载失败
                onError(code,msg);
            }

        });

    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String scene, final InterstitialAd ad) {
        onShowStart(ad);
        // Only the activity is passed to the SDK; unlike the banner, no container is given.
        ad.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            private boolean isShown;
            private boolean isClicked ;
            // isShown and isClicked belong to this listener alone, so each show call starts its
            // own first-impression and first-click tracking.
            @Override
            public void onAdShow() {
                MmInterstitialLoader.this.onAdShow(ad,isShown);
                isShown = true;
            }

            @Override
            public void onVideoStart() {
                //视频开始播放
            }

            @Override
            public void onVideoPause() {
                //视频暂停播放
            }

            @Override
            public void onVideoResume() {
                //视频继续播放
            }

            @Override
            public void onVideoEnd() {
                //视频结束播放
            }

            @Override
            public void onRenderFail(int code, String msg) {
                //广告渲染失败
                onAdError(ad,code,msg);
            }


            @Override
            public void onAdClick() {
                onAdClicked(ad,isClicked);
                isClicked = true;
            }


            @Override
            public void onAdClosed() {
                //广告关闭
                onAdClose(ad);
            }
        });
        // true means the show was started, not that it rendered. A render failure is reported
        // later through onRenderFail.
        return true;
    }

    @Override
    protected void destroyInternal(InterstitialAd ad) {
        if(ad!=null){
            ad.destroy();
        }
    }
}
