/*
 * Keeps the user id shared with the ad SDK setup and passes startup data, show and click pairs,
 * and named events to o.a(). Every public call catches and discards exceptions, so a failure never
 * reaches the caller.
 */
package com.stack.ball.ads;

import androidx.annotation.NonNull;

import com.milavia.report.sdk.n;
import com.milavia.report.sdk.o;
import com.stack.ball.MyApplication;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.SettingsStore;

public class AdReporter {
    /**
     * Null until loadUserId runs; AdConfig.initSdk reads it.
     */
    public static String userId;

    public static void loadUserId() {
        userId = SettingsStore.getOrCreateToken();
    }

    public static void sendAdRequest() {
        try {
            n startRequest = new n.a_2(AppUtil.getContext())
                    .e(userId)
                    .d(false)
                    .b(20018)
                    .c(true)
                    .a();

            o.a().c(MyApplication.getInstance(), startRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Maps an ad unit to a platform tag by prefix, checked in this order; for example "ks_reward"
     * gives "ks" and anything unmatched gives "unKnow". A null unit throws, which the callers'
     * catch blocks absorb.
     */
    private static String platformOf(String adUnit) {
        if (adUnit.startsWith("gdt")) {
            return "gdt";
        } else if (adUnit.startsWith("ks")) {
            return "ks";
        } else if (adUnit.startsWith("csj")) {
            return "csj";
        } else if (adUnit.startsWith("jy")) {
            return "jy";
        } else if (adUnit.startsWith("baidu")) {
            return "baidu";
        }
        return "unKnow";
    }

    public static void reportAdShow(@NonNull String adUnit, @NonNull String adId) {
        try {
            //上报广告展示
            o.a().f(platformOf(adUnit), adId);
        } catch (Exception e) {

        }
    }

    public static void reportAdClick(@NonNull String adUnit, @NonNull String adId) {
        try {
            //上报广告点击
            o.a().e(platformOf(adUnit), adId);
        } catch (Exception e) {

        }
    }

    public static void reportAdEvent(String eventName) {
        try {
            o.a().g(eventName);
        } catch (Exception e) {

        }
    }
}
