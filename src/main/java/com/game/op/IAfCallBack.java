/*
 * Events an ad provider reports back to the game: loads, closes and earned rewards.
 */
package com.game.op;

public interface IAfCallBack {
    String TAG = "IAfCallBack";

    void onAdRewarded();

    void onBannerLoaded();

    void onInterstitialClose();

    void onInterstitialLoaded();

    void onRewardClose();

    void onRewardLoaded();
}
