/*
 * Holds the ad SDK's app and slot settings and starts the SDK. initSdk builds a FunAdConfig from
 * the app label and AdReporter.userId. It registers a global listener that stamps lastShowTime and
 * passes shows and clicks to AdReporter, and it sets sdkInitialized when the SDK signals
 * completion. Providers read the slot fields when their own classes initialise.
 */
package com.stack.ball.ads;

import android.app.Application;
import android.content.Context;

import com.milavia.ad.sdk.FunAdCallback;
import com.milavia.ad.sdk.FunAdConfig;
import com.milavia.ad.sdk.FunAdSdk;

public class AdConfig {

    private static String appId = "YOUR_FUN_AD_APP_ID";

    /**
     * Epoch milliseconds of the latest ad show seen by the global listener; zero until the first
     * show.
     */
    public static long lastShowTime;
    /**
     * Written from the SDK completion callback and read elsewhere, so volatile makes the write
     * visible across threads; nothing here resets it to false.
     */
    public static volatile boolean sdkInitialized;

    /**
     * Slot ids handed to the SDK. Providers copy these into static final fields when their class
     * loads, so reassignments made after that point do not reach them.
     */
    public static String staticSlotId = "6011003649-1926058687";
    public static String interstitialSlotId = "6011003648-1152994654";
    public static String rewardSlotId = "6071003651-61597001";
    public static String splashSlotId = "6021003650-1352823753";
    public static String bannerSlotId = "6031003653-1659892840";
    public static String extraSlotId = "YOUR_EXTRA_KEY";
    public static String fallbackSlotId = "6011003599-754358483";

    /**
     * Expects the Application context: the cast below throws for an Activity, and the catch
     * swallows it, leaving the SDK uninitialised with no error surfaced.
     */
    public static void initSdk(Context c) {
        try {
            CharSequence appName = c.getApplicationInfo().loadLabel(c.getPackageManager());
            // AdReporter.userId is read at this moment, so AdReporter.loadUserId must run first or
            // the SDK gets a null user id.
            FunAdSdk.init(new FunAdConfig.Builder(((Application) c))
                            .setAppName(appName.toString())
                            .setAppId(appId)
                            .setUserId(AdReporter.userId)
                            .setUseTextureView(true)
                            .setVideoSoundEnable(true)
                            .setVideoDataFlowAutoStart(false)
                            .setLogEnabled(false)
                            .build(),

                    new FunAdCallback() {
                        @Override
                        public void onAdClicked(String slotId, String sid, String sidName) {
                            // The SDK slotId is passed both as the unit used to derive the
                            // platform tag and as the ad id.
                            AdReporter.reportAdClick(slotId, slotId);
                        }

                        @Override
                        public void onAdClose(String slotId, String sid, String sidName) {
                        }

                        @Override
                        public void onAdLoad(String slotId, String sid, String sidName) {
                        }

                        @Override
                        public void onAdLoadError(String slotId, String sid, String sidName, int code, String msg) {
                        }

                        @Override
                        public void onAdLoaded(String slotId, String sid, String sidName) {
                        }

                        @Override
                        public void onAdShow(String slotId, String sid, String sidName) {
                            lastShowTime = System.currentTimeMillis();
                            AdReporter.reportAdShow(slotId, slotId);
                        }

                        @Override
                        public void onAdShowError(String slotId, String sid, String sidName, int code, String msg) {
                        }

                        @Override
                        public void onRewardedVideo(String slotId, String sid, String sidName) {
                        }
                    },
                    new FunAdSdk.SdkInitializeCallback() {
                        @Override
                        public void onComplete() {
                            // Only this completion callback sets the flag, so an init that never
                            // completes leaves it false.
                            sdkInitialized = true;
                        }
                    });
        } catch (Exception e) {
        }
    }

}
