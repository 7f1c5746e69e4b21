/*
 * Shared base for ad providers that wraps the SDK's load, readiness and show calls. loadAdCore and
 * showAdCore check SDK initialisation and call the SDK factory. They route each SDK event into
 * overridable on* hooks, which by default forward to the optional AdCallback. Subclasses override
 * those hooks to reload, grant rewards or notify a reflected target instead. The interstitial and
 * reward helpers differ only in the slot passed, and both go through the same default load and
 * show paths.
 */
package com.stack.ball.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.milavia.ad.sdk.FunAdInteractionListener;
import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunSimpleAdLoadListener;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.LogUtils;
import com.stack.ball.util.ReflectUtil;

/**
 * @description: BaseAd 广告基类
 */
public abstract class BaseAd implements AdController, BannerAdActions {
    /**
     * May be null; every default hook checks it before forwarding.
     */
    protected AdCallback callback;//非必需属性
    /**
     * Object whose no-argument methods invokeCallback calls by name; subclasses check it for null
     * first.
     */
    protected Object target;//targetClass : 非必需属性

    /**
     * Passes zero size, so loadAdCore falls back to the full screen dimensions.
     */
    private void loadDefaultAd(Context c, String sid, String from) {
        this.loadAdCore(c, sid, 0, 0, from);
    }

    /**
     * Does no loading by default; only providers that override it request a slot.
     */
    @Override
    public void loadBanner(Activity c, int w, int h, String from) {
        BannerEvents.notifyBannerLoad(this, c, w, h, from);
    }

    /**
     * Looks up methodName on target through ReflectUtil and invokes it with no arguments. A
     * missing method, a null target or an exception thrown by the method is printed and swallowed,
     * so callers never see a failure.
     */
    protected void invokeCallback(String methodName) {
        try {
            ReflectUtil.findMethod(target, methodName).invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false while the SDK is uninitialised instead of querying its factory.
     */
    protected boolean isAdReady(String sid) {
        if (!FunAdSdk.isSdkInitializeComplete()) {
            LogUtils.log("game-app", "isAdReady FunAdSdk no init sid:" + sid);
            return false;
        }
        return FunAdSdk.getAdFactory().isAdReady(sid);
    }

    /**
     * If the SDK is not initialised, this fails synchronously through onAdLoadError, so callers
     * still get a result. Results go through the overridable onAdLoaded and onAdLoadError hooks
     * and carry the caller's from tag.
     */
    protected void loadAdCore(Context c, String sid, int w, int h, String from) {
        if (!FunAdSdk.isSdkInitializeComplete()) {
            LogUtils.log("game-app", "loadAdCore FunAdSdk no init");
            onAdLoadError(sid, from);
            return;
        }
        FunAdSlot.Builder builder = new FunAdSlot.Builder().setSid(sid);
        // Both dimensions must be positive to be used; for example w=300, h=0 falls back to the
        // full screen width and height.
        if (w > 0 && h > 0) {
            builder.setExpressWidth(w).setExpressHeight(h);
        } else {
            builder.setExpressWidth(AppUtil.getScreenWidth()).setExpressHeight(AppUtil.getScreenHeight());
        }
        //最终调用的是当前实际SDK加载接口
        FunAdSdk.getAdFactory().loadAd(c, builder.build(), new FunSimpleAdLoadListener() {
            @Override
            public void onAdLoaded(String slotId) {
                BaseAd.this.onAdLoaded(slotId, from);
            }

            @Override
            public void onError(String slotId) {
                BaseAd.this.onAdLoadError(slotId, from);
            }
        });
    }

    protected void loadInterstitialSlot(Activity c, String sid, String from) {
        this.loadDefaultAd(c, sid, from);
    }

    protected void loadRewardSlot(Activity c, String sid, String from) {
        this.loadDefaultAd(c, sid, from);
    }

    /**
     * Default hooks: each forwards to callback when one is set and otherwise does nothing.
     * Subclasses override them to intercept events, and the callback is skipped unless the
     * override calls super.
     */
    public void onAdClicked(String tag, String sid, String sidName, String from) {
        if (this.callback != null) {
            this.callback.onAdClicked(tag, sid, sidName, from);
        }
    }

    public void onAdClose(String sid, String from) {
        if (this.callback != null) {
            this.callback.onAdClose(sid, from);
        }
    }

    public void onAdError(String sid, String from) {
        if (this.callback != null) {
            this.callback.onAdError(sid, from);
        }
    }

    public void onAdLoaded(String sid, String from) {
        if (this.callback != null) {
            this.callback.onAdLoaded(sid, from);
        }
    }

    public void onAdShow(String tag, String sid, String sidName, String from) {
        if (this.callback != null) {
            this.callback.onAdShow(tag, sid, sidName, from);
        }
    }

    public void onAdLoadError(String sid, String from) {
        if (this.callback != null) {
            this.callback.onAdLoadError(sid, from);
        }
    }

    public void onRewardedVideo(String sid, String from) {
        if (this.callback != null) {
            this.callback.onRewardedVideo(sid, from);
        }
    }

    /**
     * The target is read whenever a subclass notifies through invokeCallback, so set it before
     * loads or shows complete.
     */
    public void setTarget(Object targetClass) {
        this.target = targetClass;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * An uninitialised SDK is reported as a show error through onAdError, not as a load error. v
     * is null for interstitial and reward slots.
     */
    protected void showAdCore(Activity c, ViewGroup v, String sid, String from) {
        if (!FunAdSdk.isSdkInitializeComplete()) {
            LogUtils.log("game-app", "showAdCore FunAdSdk no init");
            onAdError(sid, from);
            return;
        }
        // Each SDK event goes to the matching overridable hook, with from captured from this
        // call.
        FunAdSdk.getAdFactory().showAd(c, v, sid, new FunAdInteractionListener() {
            @Override
            public void onAdClicked(String slotId, String sid, String sidName) {
                BaseAd.this.onAdClicked(slotId, sid, sidName, from);
            }

            @Override
            public void onAdClose(String slotId) {
                BaseAd.this.onAdClose(slotId, from);
            }

            @Override
            public void onAdError(String slotId) {
                BaseAd.this.onAdError(slotId, from);
            }

            @Override
            public void onAdShow(String slotId, String sid, String sidName) {
                BaseAd.this.onAdShow(slotId, sid, sidName, from);
            }

            @Override
            public void onRewardedVideo(String slotId) {
                BaseAd.this.onRewardedVideo(slotId, from);
            }
        });
    }

    /**
     * Shows nothing by default; banner-style providers override it to call showAdCore with their
     * container.
     */
    @Override
    public void showBanner(Activity a, ViewGroup v, String from) {
        BannerEvents.notifyBannerShow(this, a, v, from);
    }

    protected void showInterstitialSlot(Activity c, String sid, String from) {
        this.showDefaultAd(c, sid, from);
    }

    protected void showRewardSlot(Activity c, String sid, String from) {
        this.showDefaultAd(c, sid, from);
    }

    /**
     * Shared by the interstitial and reward show helpers, so both reach the SDK the same way apart
     * from sid.
     */
    private void showDefaultAd(Activity c, String sid, String from) {
        showAdCore(c, null, sid, from);
    }


}
