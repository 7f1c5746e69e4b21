package com.milavia.ad.sdk;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): init completes at once and hands out
 * a fresh FunAdFactory that serves placeholder ads.
 */
public final class FunAdSdk {
    private static volatile FunAdFactory adFactory;

    public interface SdkInitializeCallback {
        void onComplete();
    }

    private FunAdSdk() {
    }

    public static void init(FunAdConfig config, FunAdCallback callback, SdkInitializeCallback initializeCallback) {
        adFactory = new FunAdFactory(callback);
        initializeCallback.onComplete();
    }

    public static boolean isSdkInitializeComplete() {
        return adFactory != null;
    }

    public static FunAdFactory getAdFactory() {
        return adFactory;
    }
}
