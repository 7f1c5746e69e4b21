/*
 * Listener contract for ad lifecycle events; BaseAd forwards each SDK load, show, click, close,
 * error and reward event to it, tagged with slot and from.
 */
package com.stack.ball.ads;

/**
 * @description: AdCallback 广告状态回调
 */
public interface AdCallback {

    void onAdClicked(String adName, String chan, String slotId, String from);

    void onAdClose(String slotId, String from);

    void onAdError(String slotId, String from);

    void onAdLoaded(String slotId, String from);

    void onAdLoadError(String slotId, String from);

    void onAdShow(String adName, String chan, String slotId, String from);

    void onRewardedVideo(String slotId, String from);
}
