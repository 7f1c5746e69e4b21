package com.milavia.ad.sdk;

/**
 * Stand-in for the ad SDK's per-load listener.
 */
public interface FunSimpleAdLoadListener {
    void onAdLoaded(String slotId);

    void onError(String slotId);
}
