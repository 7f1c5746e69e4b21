/*
 * Loads a template-rendered native ad, reports it under the native ad type, and shows it by
 * letting the SDK render into the supplied container. The TemplateAd instance is the loaded ad
 * object. Its show listener reports impressions and clicks (first versus repeat), dismissal and
 * render failures to the reporting base.
 */
package com.milavia.ad.sdk.channel.loader.mm;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.MmPidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.miui.zeus.mimo.sdk.TemplateAd;

/**
 * Mm 模板渲染
 */
public class MmNativeExpressLoader extends MmBasePidLoader<TemplateAd> {
    public MmNativeExpressLoader(Ssp.Pid pid, MmPidLoaderCreator creator) {
        super(FunAdType.obtainType(pid, FunAdType.AdType.NATIVE),pid,creator);
    }

    @Override
    protected void loadAfterReportStart(Context appContext, final FunAdSlot slot) {
        final TemplateAd mAd = new TemplateAd();
        mAd.load(mPid.pid, new TemplateAd.TemplateAdLoadListener() {

            @Override
            public void onAdLoaded() {
                //广告加载成功
                MmNativeExpressLoader.this.onAdLoaded(mAd);
            }
            @Override
            public void onAdLoadFailed(int code, String msg) {
                //广告加载失败
                onError(code,msg);
            }
        });

    }

    @Override
    protected boolean showInternal(Activity activity, ViewGroup container, String scene, final TemplateAd ad) {
        onShowStart(ad);
        // Only the container is passed to the SDK; the activity and scene are not used.
        ad.show(container, new TemplateAd.TemplateAdInteractionListener() {
            private boolean isShown;
            private boolean isClicked ;
            @Override
            public void onAdShow() {
                MmNativeExpressLoader.this.onAdShow(ad,isShown);
                isShown = true;
            }

            @Override
            public void onAdClick() {
                onAdClicked(ad,isClicked);
                isClicked = true;
            }

            @Override
            public void onAdDismissed() {
                //广告关闭
                onAdClose(ad);
            }

            @Override
            public void onAdRenderFailed(int code, String msg) {
                //广告渲染失败
                onAdError(ad,code,msg);
            }


        });
        return true;
    }

    @Override
    protected void destroyInternal(TemplateAd ad) {
        // The null check lets destroy be called with no ad without error.
        if(ad!=null){
            ad.destroy();
        }
    }
}
