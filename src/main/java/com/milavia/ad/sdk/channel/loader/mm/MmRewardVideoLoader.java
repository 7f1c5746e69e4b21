/*
 * Loads and shows Mimo rewarded video ads. loadAfterReportStart creates a RewardVideoAd and
 * reports it as loaded from onAdLoadSuccess, and load failures go to onError. showInternal has the
 * SDK play the ad from the activity and passes dismiss, failure, present, click and reward on to
 * the base class callbacks. destroyInternal recycles a non-null ad.
 */
package com.milavia.ad.sdk.channel.loader.mm;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.MmPidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class MmRewardVideoLoader extends MmBasePidLoader<RewardVideoAd> {

    public MmRewardVideoLoader(Ssp.Pid pid, MmPidLoaderCreator loaderCreator) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.REWARD), pid, loaderCreator);
    }

    @Override
    protected void destroyInternal(RewardVideoAd ad) {
        if (ad != null) {
            ad.recycle();
        }
    }

    @Override
    protected void loadAfterReportStart(Context context, FunAdSlot adSlot) {
        final RewardVideoAd mAd = new RewardVideoAd();
        mAd.loadAd(mPid.pid, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                onAdLoaded(mAd);
            }

            @Override
            public void onAdRequestSuccess() {

            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                onError(code, msg);
            }
        });
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String sceneId, RewardVideoAd ad) {
        onShowStart(ad);
        // The container is never used, because the SDK presents the ad itself from the given
        // activity.
        ad.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {

            private boolean isClicked;
            private boolean isShown;
            @Override
            public void onAdDismissed() {
                onAdClose(ad);
            }

            @Override
            public void onAdFailed(String message) {
                // The SDK's failure callback carries only a message, so 0 is reported as the code.
                onAdError(ad, 0, message);
            }

            @Override
            public void onAdPresent() {
                // isShown and isClicked work per show: the first event passes false and every
                // later one passes true.
                onAdShow(ad, isShown, new String[0]);
                isShown = true;
            }

            @Override
            public void onAdClick() {
                onAdClicked(ad, isClicked, new String[0]);
                isClicked = true;
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onPicAdEnd() {

            }

            @Override
            public void onReward() {
                // The reward is reported whenever the SDK calls onReward, separately from the
                // video skip and complete callbacks, which are ignored.
                onRewardedVideo(ad);
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoSkip() {

            }

            @Override
            public void onVideoComplete() {

            }
        });
        // true only means the show was started. Failures that occur during display arrive later
        // through onAdFailed.
        return true;
    }
}
