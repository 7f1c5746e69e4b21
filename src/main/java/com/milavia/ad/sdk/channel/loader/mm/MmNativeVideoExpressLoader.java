/*
 * Loads native feed ads from the Mimo FeedAd SDK and shows them either straight into a caller's
 * container or as an express FunNativeAd2 wrapper. loadAfterReportStart creates a FeedAd, applies
 * the mute setting, and reports the ad as loaded once its resources are cached; load failures go
 * to onError. showInternal registers the ad against the container and forwards show, click and
 * close events with first-time flags. The bridger's showExpress sends events through the shared
 * mNativeHelper instead. destroyInternal clears the helper's record before destroying the SDK ad.
 */
package com.milavia.ad.sdk.channel.loader.mm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.CustomInflater;
import com.milavia.ad.sdk.ExpressInflater;
import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.FunNativeAd2;
import com.milavia.ad.sdk.channel.MmPidLoaderCreator;
import com.milavia.ad.sdk.internal.api.BaseNativeAd2;
import com.milavia.ad.sdk.internal.api.FunNativeAd2Bridger;
import com.milavia.ad.sdk.internal.api.FunNativeAdListenerHelper;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.miui.zeus.mimo.sdk.FeedAd;

public class MmNativeVideoExpressLoader extends MmBasePidLoader<FeedAd> {

    /**
     * One helper serves every ad from this loader: startShow ties an ad to its listeners, the
     * listener callbacks report through it, and destroy drops the ad again.
     */
    private final FunNativeAdListenerHelper<FeedAd, FeedAd.FeedInteractionListener> mNativeHelper;

    public MmNativeVideoExpressLoader(Ssp.Pid pid, MmPidLoaderCreator loaderCreator) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.NATIVE), pid, loaderCreator);
        mNativeHelper = new FunNativeAdListenerHelper<>(this);
    }

    /**
     * Used only on the express path. Click, render failure, show and close are forwarded, and the
     * video lifecycle callbacks do nothing. The captured ad makes each event report against the ad
     * it was built for.
     */
    private FeedAd.FeedInteractionListener generateInteractionListener(final FeedAd mAd) {

        return new FeedAd.FeedInteractionListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onAdClick() {
                mNativeHelper.onAdClick(mAd);
            }

            @Override
            public void onRenderFail(int code, String msg) {
                onAdError(mAd, code, msg);
            }

            @Override
            public void onAdShow() {
                mNativeHelper.onAdShow(mAd);
            }

            @Override
            public void onAdClosed() {
                mNativeHelper.onAdClose(mAd);
            }
        };
    }

    @Override
    protected void destroyInternal(FeedAd ad) {
        // The helper's entry is removed before the SDK ad is destroyed, and a null ad is skipped.
        if (ad != null) {
            mNativeHelper.destroy(ad);
            ad.destroy();
        }
    }

    @Override
    protected FunNativeAd2 getNativeAdInternal2(Context context, String extra, FeedAd ad) {
        return new BaseNativeAd2<>(FunNativeAd2.NativeType.EXPRESS, ad,
                new FunNativeAd2Bridger<FeedAd, View>(this) {
                    @Override
                    public View createExpressView(FeedAd ad) {
                        // The express view is the SDK's own ad view, so baseAd.getExpressView
                        // below refers to that same view.
                        return ad.getAdView();
                    }

                    @Override
                    public void showExpress(Activity activity, ExpressInflater inflater, String sceneId, FeedAd ad, BaseNativeAd2<FeedAd, View> baseAd, FunAdInteractionListener listener) {
                        FeedAd.FeedInteractionListener interactionListener = generateInteractionListener(ad);
                        // The helper is given the SDK listener, scene and caller listener before
                        // registerInteraction, so the helper already holds this show when SDK
                        // events start arriving.
                        mNativeHelper.startShow(ad, sceneId, mPid, interactionListener, listener);

                        final View view = baseAd.getExpressView();
                        // The ad view may still be attached from an earlier show, and Android
                        // refuses to add a view that already has a parent, so it is detached
                        // first.
                        if (view.getParent() != null) {
                            ((ViewGroup)view.getParent()).removeView(view);
                        }
                        // The sound flag is read again at show time, so a change made after
                        // loading still applies; muted is the opposite of the sound flag.
                        ad.setMutePlay(!FunAdSdk.getFunAdConfig().isVideoSoundEnable);
                        // inflater.inflate() supplies the container that the SDK binds the ad
                        // into.
                        ad.registerInteraction(activity, inflater.inflate(), interactionListener);
                    }

                    @Override
                    public void showCustom(Activity activity, CustomInflater inflater, String sceneId, FeedAd ad, BaseNativeAd2<FeedAd, View> baseAd, FunAdInteractionListener listener) {

                    }
                });
    }

    @Override
    protected void loadAfterReportStart(Context context, FunAdSlot adSlot) {
        final FeedAd mAd = new FeedAd();
        mAd.setMutePlay(!FunAdSdk.getFunAdConfig().isVideoSoundEnable);
        // Success is reported in onAdResourceCached rather than onAdRequestSuccess, so the ad
        // counts as loaded only after its resources are cached.
        mAd.load(mPid.pid, new FeedAd.FeedLoadListener() {

            @Override
            public void onAdRequestSuccess() {

            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                onError(code, msg);
            }

            @Override
            public void onAdResourceCached() {
                onAdLoaded(mAd);
            }
        });
    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String sceneId, FeedAd ad) {
        // onShowStart runs before any SDK registration, so the base class sees the start before
        // any show or click event.
        onShowStart(ad);

        final View view = ad.getAdView();
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }

        ad.setMutePlay(!FunAdSdk.getFunAdConfig().isVideoSoundEnable);
        // The container is emptied so that the ad view, added after registration, is its only
        // child.
        container.removeAllViews();

        ad.registerInteraction(activity, container, new FeedAd.FeedInteractionListener() {

            // These are per-show flags: the first onAdClick or onAdShow passes false and later
            // ones pass true. For example, a second show event passes isShown=true, which lets the
            // base class tell repeats apart.
            private boolean isClicked;
            private boolean isShown;

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onAdClick() {
                onAdClicked(ad, isClicked, new String[0]);
                isClicked = true;
            }

            @Override
            public void onRenderFail(int code, String msg) {
                onAdError(ad, code, msg);
            }

            @Override
            public void onAdShow() {
                MmNativeVideoExpressLoader.this.onAdShow(ad, isShown, new String[0]);
                isShown = true;
            }

            @Override
            public void onAdClosed() {
                onAdClose(ad);
            }
        });

        // The view is added only after registerInteraction has bound the listener.
        container.addView(view);
        return true;
    }
}
