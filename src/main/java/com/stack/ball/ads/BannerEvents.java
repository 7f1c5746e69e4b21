/*
 * Static banner notifiers that every loadBanner and showBanner here calls first; both bodies are
 * empty.
 */
package com.stack.ball.ads;

import android.app.Activity;
import android.view.ViewGroup;

public final class BannerEvents {

    public static void notifyBannerLoad(BannerAdActions action, Activity c, int w, int h, String from) {
    }

    public static void notifyBannerShow(BannerAdActions action, Activity c, ViewGroup viewGroup, String from) {
    }

}
