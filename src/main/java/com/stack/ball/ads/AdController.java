/*
 * Interstitial and rewarded ad operations that every BaseAd provider implements; the from tag is
 * carried through to callbacks.
 */
package com.stack.ball.ads;

import android.app.Activity;

public interface AdController {
    boolean isInterstitialReady();

    boolean isRewardedAdReady();

    void loadInterstitial(Activity c, String from);

    void loadRewardAd(Activity c, String from);

    void showInterstitial(Activity c, String from);

    void showRewardAd(Activity c, String from);
}
