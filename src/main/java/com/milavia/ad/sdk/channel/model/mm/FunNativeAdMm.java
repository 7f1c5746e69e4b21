/*
 * Adapts a Mimo NativeAdData to FunNativeInfo. Title, description, icon and image list are passed
 * straight through. A video view is created lazily, and the SDK's ad type code is mapped to an
 * interaction type.
 */
package com.milavia.ad.sdk.channel.model.mm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.milavia.ad.sdk.ChannelNativeAds;
import com.milavia.ad.sdk.FunNativeAd;
import com.milavia.ad.sdk.FunNativeInfo;
import com.miui.zeus.mimo.sdk.NativeAdData;

import java.util.List;

public class FunNativeAdMm implements FunNativeInfo {

    /**
     * Created at most once, on the first getVideoView call that finds a non-empty video URL.
     */
    private MmNativeVideoLayout mVideoLayout;
    private final Context mContext;
    private final NativeAdData mNativeAd;

    public FunNativeAdMm(Context context, NativeAdData mNativeAd) {
        mContext = context;
        this.mNativeAd = mNativeAd;
    }

    @Override
    public ChannelNativeAds getChannelNativeAds() {
        return ChannelNativeAds.createMm(mNativeAd);
    }

    @Override
    public String getTitle() {
        return mNativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return mNativeAd.getImageList();
    }

    @Override
    public View getVideoView() {
        // Returns null when there is no video URL. Once the layout exists, later calls return the
        // same instance, so the video is prepared only once.
        if (!TextUtils.isEmpty(mNativeAd.getVideoUrl()) && mVideoLayout == null) {
            mVideoLayout = new MmNativeVideoLayout(mContext);
            mVideoLayout.prepareVideo(mNativeAd.getVideoUrl());
        }
        return mVideoLayout;
    }

    @Override
    public FunNativeAd.InteractionType getInteractionType() {
        // Code 1 maps to browse and 2 to download; every other code maps to unknown.
        switch (mNativeAd.getAdType()){
            case 1: return FunNativeAd.InteractionType.TYPE_BROWSE;
            case 2: return FunNativeAd.InteractionType.TYPE_DOWNLOAD;
            default:return FunNativeAd.InteractionType.TYPE_UNKNOW;
        }
    }
}
