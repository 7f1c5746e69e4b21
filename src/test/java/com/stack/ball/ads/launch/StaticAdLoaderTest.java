/*
 * Checks the static interstitial's scheduled showing after a consented launch and a preload. An
 * AdCallback counts onAdShow and onAdError each as an attempt, and only onAdShow as a show, while
 * scheduleShow is called 64 times. The test then taps the shown ad and waits for the slot to be
 * ready again.
 */
package com.stack.ball.ads.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.milavia.ad.sdk.FunAdSdk;
import com.stack.ball.AppTest;
import com.stack.ball.ads.AdCallback;
import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.AdFactory;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class StaticAdLoaderTest extends AppTest {

    @Test
    public void scheduledShowsComeOnAboutHalfTheCallsAndTheCloseLoadsAgain() throws Exception {
        launchConsented();
        preload();

        AtomicInteger shows = new AtomicInteger();
        AtomicInteger attempts = new AtomicInteger();
        AdFactory.getStaticInterstitial().setCallback(new AdCallback() {
            public void onAdClicked(String adName, String chan, String slotId, String from) { }
            public void onAdClose(String slotId, String from) { }
            public void onAdError(String slotId, String from) { attempts.incrementAndGet(); }
            public void onAdLoaded(String slotId, String from) { }
            public void onAdLoadError(String slotId, String from) { }
            public void onAdShow(String adName, String chan, String slotId, String from) {
                shows.incrementAndGet();
                attempts.incrementAndGet();
            }
            public void onRewardedVideo(String slotId, String from) { }
        });
        // With 64 calls, about half firing gives around 32 attempts, and the 10 to 54 bound leaves
        // room for the random spread.
        for (int i = 0; i < 64; i++) {
            StaticAdLoader.getInstance().scheduleShow();
        }
        // Nothing fires before 899 ms. Two more milliseconds take the clock to 901 ms, by which
        // time the scheduled shows have run.
        advance(899);
        assertTrue(attempts.get() == 0);
        advance(2);
        // One ready ad shows; the other scheduled shows find none.
        assertTrue(shows.get() == 1);
        assertTrue("scheduled " + attempts.get() + " of 64", attempts.get() >= 10 && attempts.get() <= 54);
        // The one ready ad was used by that show, so the slot stays not ready until closing the ad
        // loads another.
        assertFalse(FunAdSdk.getAdFactory().isAdReady(AdConfig.staticSlotId));

        tapFullScreenAd();
        await(() -> FunAdSdk.getAdFactory().isAdReady(AdConfig.staticSlotId));
    }
}
