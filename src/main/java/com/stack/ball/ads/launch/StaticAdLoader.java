/*
 * Loads a static interstitial ad sized in dp to most of the screen, then shows it after a 900 ms
 * delay, skipping roughly half of the show requests at random. loadStaticAd must run before
 * scheduleShow, because showing uses the activity that loadStaticAd stores.
 */
package com.stack.ball.ads.launch;

import android.app.Activity;

import com.stack.ball.ads.AdFactory;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.MainThread;

import java.util.Random;

public class StaticAdLoader {

    private static volatile StaticAdLoader instance = new StaticAdLoader();
    private Activity activity;

    private StaticAdLoader() {
    }

    public static StaticAdLoader getInstance() {
        return instance;
    }

    public void loadStaticAd(Activity activity) {
        this.activity = activity;
        final int width = AppUtil.pxToDp(AppUtil.getScreenWidth())-30;
        // Multiplication comes before division, so a screen 1920 px high gives 1280 px before the
        // conversion to dp.
        final int height = AppUtil.pxToDp(AppUtil.getScreenHeight() * 2/3);
        AdFactory.getStaticInterstitial().loadBanner(activity,width,height,"static_is_unit");
    }

    private void showStaticAd() {
        AdFactory.getStaticInterstitial().showBanner(activity,null,"");
    }

    public void scheduleShow() {
        if (shouldSkip()) return;
        MainThread.postDelayed(()->showStaticAd(), 900);
    }

    private static boolean isOdd(int v) {
        return (v & 1) == 1;
    }

    private boolean shouldSkip() {
        Random random = new Random();
        int v = random.nextInt();
        if (v < 0) v = -v;
        return isOdd(v);
    }
}
