package com.stack.ball.ui;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.stack.ball.delegate.banner.BannerAd2;

/**
 * Process-wide singleton, created eagerly. attach() rebinds it to the activity attached most
 * recently.
 */
public class OverlayManager {

    private static final OverlayManager instance = new OverlayManager();

    public static OverlayManager getInstance() {
        return instance;
    }

    private OverlayManager() {
    }

    private ViewGroup decorView;

    public Activity activity;
    private Context baseContext;


    public void setScale(float scale) {
        throw new NullPointerException();
    }

    public void attach(@NonNull Activity activity) {
        this.activity = activity;
        this.baseContext = activity.getBaseContext();
        // The decor view is the window's root, so the banner sits above all of the activity's
        // content.
        this.decorView = (ViewGroup) activity.getWindow().getDecorView();
        BannerAd2 ba = new BannerAd2();
        ba.attach(activity, this.decorView);
    }
}
