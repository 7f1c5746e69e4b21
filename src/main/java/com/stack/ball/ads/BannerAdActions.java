/*
 * Banner load and show operations implemented by BaseAd and overridden by banner-style providers.
 */
package com.stack.ball.ads;

import android.app.Activity;
import android.view.ViewGroup;

public interface BannerAdActions {
    void loadBanner(Activity c, int w, int h, String from);

    void showBanner(Activity c, ViewGroup viewGroup, String from);
}
