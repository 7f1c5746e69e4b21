package com.milavia.ad.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad SDK's loader: a load makes one placeholder ad ready for its slot id, a show
 * uses it up. Every report reaches the listener and the global callback on the main thread, after
 * the call has returned; the slot id also names the ad.
 */
public final class FunAdFactory {
    private final FunAdCallback globalCallback;
    private final Set<String> readySids = ConcurrentHashMap.newKeySet();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FunAdFactory(FunAdCallback globalCallback) {
        this.globalCallback = globalCallback;
    }

    public void loadAd(Context context, FunAdSlot slot, FunSimpleAdLoadListener listener) {
        final String sid = slot.getSid();
        mainHandler.post(() -> {
            globalCallback.onAdLoad(sid, sid, sid);
            readySids.add(sid);
            listener.onAdLoaded(sid);
            globalCallback.onAdLoaded(sid, sid, sid);
        });
    }

    public boolean isAdReady(String sid) {
        return readySids.contains(sid);
    }

    /**
     * Shows the ad in container, or full screen when container is null. A tap reports a click and
     * closes the ad; a full-screen ad reports its rewarded video as it closes.
     */
    public void showAd(Activity activity, ViewGroup container, String sid, FunAdInteractionListener listener) {
        mainHandler.post(() -> {
            if (!readySids.remove(sid)) {
                listener.onAdError(sid);
                globalCallback.onAdShowError(sid, sid, sid, -1, "no ad ready for " + sid);
                return;
            }
            TextView adView = new TextView(activity);
            adView.setText("广告");
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
            adView.setGravity(Gravity.CENTER);
            if (container != null) {
                container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                adView.setOnClickListener(v -> {
                    reportClick(sid, listener);
                    container.removeView(adView);
                    reportClose(sid, listener);
                });
            } else {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(adView);
                adView.setOnClickListener(v -> {
                    reportClick(sid, listener);
                    dialog.dismiss();
                });
                dialog.setOnDismissListener(d -> {
                    listener.onRewardedVideo(sid);
                    globalCallback.onRewardedVideo(sid, sid, sid);
                    reportClose(sid, listener);
                });
                dialog.show();
            }
            listener.onAdShow(sid, sid, sid);
            globalCallback.onAdShow(sid, sid, sid);
        });
    }

    private void reportClick(String sid, FunAdInteractionListener listener) {
        listener.onAdClicked(sid, sid, sid);
        globalCallback.onAdClicked(sid, sid, sid);
    }

    private void reportClose(String sid, FunAdInteractionListener listener) {
        listener.onAdClose(sid);
        globalCallback.onAdClose(sid, sid, sid);
    }
}
