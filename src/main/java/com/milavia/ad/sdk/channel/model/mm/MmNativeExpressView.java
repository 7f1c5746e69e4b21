/*
 * A FrameLayout that renders a Mimo NativeAdData from one inflated layout in a small-image,
 * large-image, three-image or video style. The constructors inflate the layout and look up its
 * child views. Each create method first fills title, description, ad mark and button text through
 * initBaseView, then changes the visibility of the image parts and returns this for the caller to
 * add. Only createVideoType builds an MmNativeVideoLayout. isVideoType, startVideo and
 * videoBindActivity act only after it did, and that layout ignores start and bind calls until it
 * has a parent.
 */
package com.milavia.ad.sdk.channel.model.mm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.ad.sdk.channel.mm.R;
import com.milavia.ad.sdk.internal.api.utils.GlideHelper;
import com.miui.zeus.mimo.sdk.NativeAdData;

import java.util.List;

//  小米媒体 Native 广告样式
@SuppressWarnings("unused")
public class MmNativeExpressView extends FrameLayout {

    private TextView mAdTitle;
    private TextView mAdDesc;
    private ImageView mAdIcon;
    private TextView mAdCTAView;
    private ImageView mLargeImg;
    private ImageView mImgFirst, mImgSecond, mImgThird;
    private FrameLayout mVideoLayout;
    private Context mContext;
    /**
     * Set only by createVideoType when a video URL exists; null means this view shows no video.
     */
    private MmNativeVideoLayout mVideoViewLayout;
    private LinearLayout mImgRootLayout, mImgListLayout;
    private ImageView mLogoImg;

    public MmNativeExpressView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MmNativeExpressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MmNativeExpressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 初始化基础布局
    private void initBaseView(NativeAdData info) {
        mAdTitle.setText(info.getTitle());
        mAdDesc.setText(info.getDesc());
        // The ad mark image is loaded only when a mark is given; otherwise it is hidden so it
        // takes no space.
        if (!TextUtils.isEmpty(info.getAdMark())){
            mLogoImg.setVisibility(VISIBLE);
            GlideHelper.get().load(mContext, info.getAdMark(), mLogoImg);
        } else {
            mLogoImg.setVisibility(GONE);
        }
        // Without button text, the call-to-action keeps the text from the layout.
        if (!TextUtils.isEmpty(info.getButtonText())){
            mAdCTAView.setText(info.getButtonText());
        }
    }

    private void initView(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the returned view is this layout itself.
        View expressView = LayoutInflater.from(context).inflate(R.layout.fun_mm_ad_native_unified_view, this, true);
        mAdIcon = expressView.findViewById(R.id.view_icon);
        mAdTitle = expressView.findViewById(R.id.view_title);
        mAdDesc = expressView.findViewById(R.id.view_desc);
        mAdCTAView = expressView.findViewById(R.id.view_ad_cta);
        mLargeImg = expressView.findViewById(R.id.view_large_image);
        mImgFirst = expressView.findViewById(R.id.composImg1);
        mImgSecond = expressView.findViewById(R.id.composImg2);
        mImgThird = expressView.findViewById(R.id.composImg3);
        mVideoLayout = expressView.findViewById(R.id.layout_video);
        mImgRootLayout = expressView.findViewById(R.id.layout_img);
        mImgListLayout = expressView.findViewById(R.id.layout_three_img);
        mLogoImg = expressView.findViewById(R.id.view_ad_logo);
    }

    // 单张小图
    public MmNativeExpressView createSmallImgType(NativeAdData info){

        initBaseView(info);
        // An icon URL wins. Only when it is null does the first list image become the icon, and
        // only on that fallback are the large image and image row hidden; otherwise the layout's
        // default visibility stays.
        if (info.getIconUrl() != null) {
            GlideHelper.get().load(mContext, info.getIconUrl(), mAdIcon);
        } else {
            if (info.getImageList().size() > 0) {
                GlideHelper.get().load(mContext, info.getImageList().get(0), mAdIcon);
                mAdIcon.setVisibility(VISIBLE);
                mLargeImg.setVisibility(GONE);
                mImgListLayout.setVisibility(GONE);
            }
        }

        return this;
    }

    // 单张大图
    public MmNativeExpressView createLargeImgType(NativeAdData info) {

        initBaseView(info);
        // With an empty list nothing is loaded and all visibility stays as inflated.
        if (info.getImageList().size() > 0) {
            GlideHelper.get().load(mContext, info.getImageList().get(0), mLargeImg);
            mLargeImg.setVisibility(VISIBLE);
            mAdIcon.setVisibility(GONE);
            mImgListLayout.setVisibility(GONE);
        }

        return this;
    }

    // 多张图片
    public MmNativeExpressView createMultipleImgType(NativeAdData info) {
        initBaseView(info);
        mAdIcon.setVisibility(VISIBLE);
        mLargeImg.setVisibility(GONE);
        List<String> imageList = info.getImageList();
        // A null list returns after the base text and the icon and large-image visibility are set,
        // so the image row keeps its default state.
        if (imageList == null) {
            return this;
        }
        int imgSize = imageList.size();
        // Up to three images are loaded, skipping null entries. For example, a two-item list fills
        // the first and second slots and leaves the third empty. The row is shown whenever the
        // list has at least one item.
        if (imgSize > 0) {
            if (imageList.get(0)!= null)
                GlideHelper.get().load(mContext, imageList.get(0), mImgFirst);
            if (imgSize > 1 && imageList.get(1) != null)
                GlideHelper.get().load(mContext, imageList.get(1), mImgSecond);
            if (imgSize > 2 && imageList.get(2) != null)
                GlideHelper.get().load(mContext, imageList.get(2), mImgThird);
            mImgListLayout.setVisibility(VISIBLE);
        }

        return this;
    }

    // 视频
    public MmNativeExpressView createVideoType(NativeAdData info) {

        initBaseView(info);
        // Without a video URL nothing video-related is created, so isVideoType stays false.
        if (!TextUtils.isEmpty(info.getVideoUrl())) {
            mImgRootLayout.setVisibility(GONE);
            mVideoViewLayout = new MmNativeVideoLayout(mContext);
            mVideoViewLayout.prepareVideo(info.getVideoUrl());
            // The holder is emptied first, so repeated calls do not stack players.
            mVideoLayout.removeAllViews();
            mVideoLayout.addView(mVideoViewLayout);
        }

        return this;
    }

    // 已创建视频布局时返回 true
    public boolean isVideoType(){
        return mVideoViewLayout != null;
    }

    /**
     * Does nothing until createVideoType has built the video layout.
     */
    public void startVideo(){
        if (mVideoViewLayout != null) {
            mVideoViewLayout.startVideo();
        }
    }

    public void videoBindActivity(Activity activity) {
        if (mVideoViewLayout != null) {
            mVideoViewLayout.bindActivity(activity);
        }
    }
}
