/*
 * Contract an ad provider implements so AfDelegate can forward to it; load and show take the
 * activity and an ad unit type string.
 */
package com.game.op;

import android.app.Activity;

public interface IDelegate {
    boolean isInterstitialReady();

    boolean isRewardedAdReady();

    void loadInterstitial(Activity activity, String adUnitType);

    void loadRewardAd(Activity activity, String adUnitType);

    void setAfCallBack(IAfCallBack iAfCallBack);

    void showInterstitial(Activity activity, String adUnitType);

    void showRewardAd(Activity activity, String adUnitType);
}
