/*
 * Hears each slot's load, show, click, reward and close events.
 */
package com.milavia.ad.sdk;

/**
 * Stand-in for the ad SDK's global callback: it hears every slot's events.
 */
public interface FunAdCallback {
    void onAdClicked(String slotId, String sid, String sidName);

    void onAdClose(String slotId, String sid, String sidName);

    void onAdLoad(String slotId, String sid, String sidName);

    void onAdLoadError(String slotId, String sid, String sidName, int code, String msg);

    void onAdLoaded(String slotId, String sid, String sidName);

    void onAdShow(String slotId, String sid, String sidName);

    void onAdShowError(String slotId, String sid, String sidName, int code, String msg);

    void onRewardedVideo(String slotId, String sid, String sidName);
}
