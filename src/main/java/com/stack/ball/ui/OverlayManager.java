/*
 * Process-wide singleton that keeps the current activity and its decor view, attaches a banner to
 * that view, and places the red-pay view over it on request. attach must run before showReward, or
 * the reward view is never added.
 */
package com.stack.ball.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.stack.ball.bonus.RedPayManager;
import com.stack.ball.delegate.banner.BannerAd2;
import com.stack.ball.util.AppUtil;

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


    /**
     * Shows the red-pay view, which the reward is credited to, over the attached activity; it is
     * added to the decor view once.
     */
    public void showReward(float amount) {
        View redPayView = RedPayManager.getInstance(AppUtil.getContext()).getRedPayView();
        // Detaching the view from any other parent first avoids adding a child that already has a
        // parent, which Android rejects; if it already sits in this decor view, nothing changes.
        if (decorView != null && redPayView.getParent() != decorView) {
            AppUtil.removeFromParent(redPayView);
            decorView.addView(redPayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void attach(@NonNull Activity activity) {
        this.activity = activity;
        this.baseContext = activity.getBaseContext();
        // Each attach replaces the stored activity and decor view and adds a new banner to the new
        // view.
        this.decorView = (ViewGroup) activity.getWindow().getDecorView();
        BannerAd2 ba = new BannerAd2();
        ba.attach(activity, this.decorView);
    }
}
