/*
 * Static notifiers that take an AdCallback plus slot and from tags; each body is empty, so calls
 * return without touching the callback, which may therefore be null.
 */
package com.stack.ball.ads;

/**
 * @description: AdEvents 广告状态回调
 */
public final class AdEvents {

    public static void notifyAdClicked(AdCallback callback, String adName, String chan, String slotId, String from) {
    }

    public static void notifyAdClose(AdCallback callback, String slotId, String from) {
    }

    public static void notifyAdLoadError(AdCallback callback, String slotId, String from) {
    }

    public static void notifyRewardedVideo(AdCallback callback, String slotId, String from) {
    }

    public static void notifyAdShow(AdCallback callback, String adName, String chan, String slotId, String from) {
    }

    public static void notifyAdLoaded(AdCallback callback, String slotId, String from) {
    }

    public static void notifyAdError(AdCallback callback, String slotId, String from) {
    }

}
