package com.milavia.ad.sdk;

/**
 * Stand-in for the ad SDK's per-show listener.
 */
public interface FunAdInteractionListener {
    void onAdClicked(String slotId, String sid, String sidName);

    void onAdClose(String slotId);

    void onAdError(String slotId);

    void onAdShow(String slotId, String sid, String sidName);

    void onRewardedVideo(String slotId);
}
