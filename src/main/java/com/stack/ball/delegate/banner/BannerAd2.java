/*
 * Adds a bottom-aligned banner ad to a given parent view once that view is attached, then keeps
 * the banner refreshed. attach stores the activity and the parent, builds a hidden transparent
 * container and schedules the first attachment check. The handler then retries each second until
 * the parent is attached or the activity is destroyed. loadBanner requests an ad from
 * AdFactory.getBanner, shows it in the container when it loads, and requests a new one 5 seconds
 * after it closes.
 */
package com.stack.ball.delegate.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.compete.in.speed.master.R;
import com.stack.ball.ads.AdCallback;
import com.stack.ball.ads.AdEvents;
import com.stack.ball.ads.AdFactory;
import com.stack.ball.ads.BaseAd;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.MainThread;
import com.stack.ball.util.ViewUtil;

public class BannerAd2 {

    private ViewGroup parentView;
    private Activity activity;
    private Context context;
    private FrameLayout bannerContainer;
    /**
     * Width is the screen width converted to dp and height is 55 dp; both are passed to the banner
     * load.
     */
    protected int adWidth = AppUtil.pxToDp(AppUtil.getScreenWidth());
    protected int adHeight = 55;

    // Retries every second until the parent view is attached, then adds the banner at the bottom.
    // Retries stop once the activity is destroyed.
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        try {
            if (msg.what == 818){
                if (ViewUtil.isAttached(parentView)) {
                    int w = AppUtil.getScreenWidth();
                    // The container converts the 55 dp back to pixels for its height, while its
                    // width is the raw screen width in pixels.
                    int h = AppUtil.dpToPx(adHeight);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w,h);
                    layoutParams.gravity = Gravity.BOTTOM;
                    parentView.addView(bannerContainer,layoutParams);
                    // Removing the queued 818 messages stops further retries once the banner is
                    // placed.
                    this.handler.removeMessages(818);
                    bannerContainer.setVisibility(View.VISIBLE);
                    loadBanner();
                }else if (!activity.isDestroyed()) {
                    this.handler.sendEmptyMessageDelayed(818,1000);
                }
            }
        }catch (Throwable throwable) {
            // An exception here is printed and ends the retry chain, since no new message gets
            // sent.
            throwable.printStackTrace();
        }
        return  false;
    });


    private boolean active = true;

    public void attach(Activity activity, ViewGroup parentView) {
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.parentView = parentView;
        bannerContainer = new FrameLayout(activity);
        bannerContainer.setBackgroundResource(R.color.transparent);
        bannerContainer.setVisibility(View.GONE);
        // The first check runs 10 seconds after attach. attach must be called before loadBanner,
        // which uses the stored activity and container.
        handler.sendEmptyMessageDelayed(818,10000);
    }

    public void loadBanner() {
        final BaseAd bannerAd = AdFactory.getBanner();
        bannerAd.loadBanner(activity, adWidth, adHeight, "banner_unit");
        // The callback is set after the load request, and each call installs a new callback
        // object.
        bannerAd.setCallback(new AdCallback() {

            private void reload() {
                loadBanner();
            }
            @Override
            public void onRewardedVideo(String slotId, String from) {
                AdEvents.notifyRewardedVideo(this,slotId, from);
            }

            @Override
            public void onAdLoaded(String slotId, String from) {
                AdEvents.notifyAdLoaded( this,slotId, from);
                // The banner is shown in the container the handler added, always under the
                // banner_unit name whatever from holds.
                AdFactory.getBanner().showBanner(activity, bannerContainer, "banner_unit");
            }

            @Override
            public void onAdError(String slotId, String from) {
                AdEvents.notifyAdError(this,slotId, from);
            }

            @Override
            public void onAdClose(String slotId, String from) {
                AdEvents.notifyAdClose(this, slotId, from);
                // A closed banner triggers a full reload 5 seconds later on the main thread, and
                // that reload also replaces the callback.
                MainThread.postDelayed(()->reload(),5*1000);
            }

            @Override
            public void onAdLoadError(String slotId, String from) {
                AdEvents.notifyAdLoadError(this, slotId, from);
            }

            @Override
            public void onAdClicked(String adName, String chan, String slotId, String from) {
                AdEvents.notifyAdClicked( this,adName, chan, slotId, from);
            }

            @Override
            public void onAdShow(String adName, String chan, String slotId, String from) {
                AdEvents.notifyAdShow(this, adName, chan, slotId, from);
            }
        });
    }
}
