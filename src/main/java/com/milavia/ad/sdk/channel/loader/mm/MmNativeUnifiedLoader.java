/*
 * Loads a native ad whose content arrives as a separate NativeAdData, keeps that data in a map
 * keyed by the NativeAd, and builds views from it in two ways. showInternal builds a self-rendered
 * MmNativeExpressView, puts it in the caller's container and registers the container for
 * impressions and clicks. getNativeAdInternal2 instead wraps the ad in a BaseNativeAd2 that offers
 * both custom and express rendering, with events routed through mNativeHelper to the caller's
 * listener. destroyInternal removes the map entry and the helper state along with the SDK object.
 */
package com.milavia.ad.sdk.channel.loader.mm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.ad.sdk.CustomInflater;
import com.milavia.ad.sdk.ExpressInflater;
import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.FunNativeAd2;
import com.milavia.ad.sdk.FunNativeInfo;
import com.milavia.ad.sdk.FunNativeView;
import com.milavia.ad.sdk.channel.MmPidLoaderCreator;
import com.milavia.ad.sdk.channel.model.mm.FunNativeAdMm;
import com.milavia.ad.sdk.channel.model.mm.MmNativeExpressView;
import com.milavia.ad.sdk.channel.model.mm.MmNativeVideoLayout;
import com.milavia.ad.sdk.internal.api.BaseNativeAd2;
import com.milavia.ad.sdk.internal.api.FunNativeAd2Bridger;
import com.milavia.ad.sdk.internal.api.FunNativeAdListenerHelper;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Mm 信息流广告
 */
public class MmNativeUnifiedLoader extends MmBasePidLoader<NativeAd> {
    /**
     * Receives the scene, pid and both listeners in startShow and the SDK show and click events
     * from generateInteractionListener. It is released per ad in destroyInternal.
     */
    private final FunNativeAdListenerHelper<NativeAd, NativeAd.NativeAdInteractionListener> mNativeHelper = new FunNativeAdListenerHelper<>(this);
    /**
     * The only link from a loaded NativeAd to its content. It is filled on load success, read by
     * both show paths and cleared on destroy. An ad with no entry cannot be shown through
     * showInternal.
     */
    private final Map<NativeAd, NativeAdData> mAdDataMap = new HashMap<>();

    public MmNativeUnifiedLoader(Ssp.Pid pid, MmPidLoaderCreator creator) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.NATIVE),pid, creator);
    }

    @Override
    protected void loadAfterReportStart(Context appContext, final FunAdSlot slot) {
        final NativeAd mAd = new NativeAd();
        mAd.load(mPid.pid,new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                //广告加载成功
                mAdDataMap.put(mAd, nativeAdData);
                // The data is stored before onAdLoaded, so any show or native-ad request that
                // follows the load can find it.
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
    protected boolean showInternal(Activity activity, ViewGroup container, String scene, final NativeAd ad) {
        onShowStart(ad);
        NativeAdData nativeAdData = mAdDataMap.get(ad);
        // With no data there is nothing to render, so the show is reported as an error with code 0
        // and false is returned.
        if(nativeAdData==null){
            onAdError(ad,0,"Null");
            return false;
        }
        // The ad style in the data decides which layout is built; see generateCustomExpressView.
        ViewGroup mNativeAdContainer = generateCustomExpressView(activity,nativeAdData);
        // Clearing the container first leaves the generated view as its only child.
        container.removeAllViews();
        container.addView(mNativeAdContainer);
        //注册广告容器和点击事件
        ad.registerAdView(container,new NativeAd.NativeAdInteractionListener() {
            private boolean isShown;
            private boolean isClicked ;

            @Override
            public void onAdShow() {
                MmNativeUnifiedLoader.this.onAdShow(ad,isShown);
                isShown = true;
            }

            @Override
            public void onAdClick() {
                onAdClicked(ad,isClicked);
                isClicked = true;
            }
        });
        //视频类型时绑定activity并开始播放
        if(mNativeAdContainer instanceof MmNativeExpressView){
            MmNativeExpressView expressView = (MmNativeExpressView) mNativeAdContainer;
            if (expressView.isVideoType()) {
                expressView.videoBindActivity(activity);
                expressView.startVideo();
            }
        }

        return true;
    }

    @Override
    protected void destroyInternal(NativeAd ad) {
        if(ad!=null){
            // The map entry and the helper state are dropped before the SDK object is destroyed,
            // so neither keeps pointing at a destroyed ad.
            mAdDataMap.remove(ad);
            mNativeHelper.destroy(ad);
            ad.destroy();
        }
    }

    @Override
    protected FunNativeAd2 getNativeAdInternal2(final Context context, String scene, final NativeAd ad) {

        NativeAdData data = mAdDataMap.get(ad);

        // adMm stays null when the map has no data for this ad, and is passed to BaseNativeAd2 as
        // it is.
        FunNativeAdMm adMm = null;
        if(data!=null){
            adMm = new FunNativeAdMm(context,data);
        }

        // NativeType.BOTH lets the caller choose custom inflation or the prebuilt express view;
        // the bridger below implements both paths.
        return new BaseNativeAd2<>(FunNativeAd2.NativeType.BOTH, ad, adMm, new FunNativeAd2Bridger<NativeAd, MmNativeExpressView>(this) {

            @Override
            public MmNativeExpressView createExpressView(final NativeAd mAd) {
                // The data is looked up again when the view is created. With no data,
                // generateCustomExpressView returns an empty MmNativeExpressView.
                NativeAdData data = mAdDataMap.get(mAd);
                return generateCustomExpressView(context, data);
            }

            @Override
            public void showCustom(Activity activity, CustomInflater inflater, String scene, final NativeAd nativeAd,
                                   BaseNativeAd2<NativeAd, MmNativeExpressView> fad, FunAdInteractionListener listener) {
                final NativeAd.NativeAdInteractionListener nativeAdInteractionListener = generateInteractionListener(nativeAd);

                // startShow runs before registerAdView, which attaches the listener that forwards
                // SDK events into the helper.
                mNativeHelper.startShow(nativeAd, scene, mPid, nativeAdInteractionListener, listener);

                ViewGroup mContainer = inflater.inflate();
                View realContainer;
                // When the inflater returns a FunNativeView, its root is registered with the SDK
                // instead of the wrapper.
                if (mContainer instanceof FunNativeView) {
                    realContainer = ((FunNativeView) mContainer).getRoot();
                } else {
                    realContainer = mContainer;
                }
                nativeAd.registerAdView(realContainer,nativeAdInteractionListener);

                FunNativeInfo info = fad.getNativeInfo();
                // Video starts only when native info exists, it has a video view, and that view is
                // already attached. If any of these is missing, the method returns right after
                // registration.
                if (info == null) return;

                View videoView = info.getVideoView();
                if (videoView == null) return;

                if (videoView.getParent() != null) {
                    // Only an MmNativeVideoLayout is bound and started; any other video view is
                    // left alone.
                    if (videoView instanceof MmNativeVideoLayout) {
                        MmNativeVideoLayout videoLayout = (MmNativeVideoLayout) videoView;
                        videoLayout.bindActivity(activity);
                        videoLayout.startVideo();
                    }
                }

            }

            @Override
            public void showExpress(Activity activity, ExpressInflater inflater, String scene, final NativeAd nativeAd, BaseNativeAd2<NativeAd, MmNativeExpressView> fad, FunAdInteractionListener listener) {
                final NativeAd.NativeAdInteractionListener nativeAdInteractionListener = generateInteractionListener(nativeAd);

                mNativeHelper.startShow(nativeAd, scene, mPid, nativeAdInteractionListener, listener);

                MmNativeExpressView adView = fad.getExpressView();
                // The express view is detached from any earlier parent first, because an Android
                // view can have only one parent.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // The view returned here, not adView, is what gets registered with the SDK for
                // show and click tracking.
                View realContainer = inflater.inflate();

                nativeAd.registerAdView(realContainer,nativeAdInteractionListener);

                if (adView.isVideoType()) {
                    adView.videoBindActivity(activity);
                    adView.startVideo();
                }

            }

        });
    }

    private NativeAd.NativeAdInteractionListener generateInteractionListener(final NativeAd nativeAd) {
        // Forwards SDK events to mNativeHelper keyed by the ad. This differs from showInternal's
        // listener, which reports straight to the base with first-time flags.
        return new NativeAd.NativeAdInteractionListener() {

            @Override
            public void onAdShow() {
                //广告展示
                mNativeHelper.onAdShow(nativeAd);
            }

            @Override
            public void onAdClick() {
                //广告点击
                mNativeHelper.onAdClick(nativeAd);
            }
        };
    }

    private MmNativeExpressView generateCustomExpressView(Context context, NativeAdData mNativeAdData) {
        MmNativeExpressView mNativeAdContainer = new MmNativeExpressView(context);

        if(mNativeAdData==null){
            return mNativeAdContainer;
        }

        // The style code picks the builder: 212, 213 and 214 go to the small-image, multiple-image
        // and video builders, and any other value goes to createLargeImgView. Each builder returns
        // the view to use, so the result is reassigned.
        switch (mNativeAdData.getAdStyle()){
            case 212:
                mNativeAdContainer = mNativeAdContainer.createSmallImgType(mNativeAdData);
                break;
            case 213:
                mNativeAdContainer = mNativeAdContainer.createMultipleImgType(mNativeAdData);
                break;
            case 214:
                mNativeAdContainer = mNativeAdContainer.createVideoType(mNativeAdData);
                break;
            default:
                mNativeAdContainer = createLargeImgView(mNativeAdContainer,mNativeAdData);
        }

        return  mNativeAdContainer;
    }

    private MmNativeExpressView createLargeImgView(MmNativeExpressView nativeExpressView, NativeAdData data){
        // With at least one image the large-image layout is built; an empty image list falls back
        // to the video layout.
        if(data.getImageList().size()>0){
            nativeExpressView = nativeExpressView.createLargeImgType(data);
        }else{
            nativeExpressView = nativeExpressView.createVideoType(data);
        }
        return  nativeExpressView;
    }
}
