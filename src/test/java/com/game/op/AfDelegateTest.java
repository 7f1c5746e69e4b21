/*
 * Checks the ad delegate end to end on a consented launch: a recording Game callback is set before
 * each test, each test drives loads, shows and SDK notifications, and then it asserts the order of
 * callbacks, slot readiness, level count and the reporter's log lines.
 */
package com.game.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.milavia.ad.sdk.FunAdSdk;
import com.stack.ball.AppTest;
import com.stack.ball.ads.AdConfig;
import com.stack.ball.ads.AdFactory;
import com.stack.ball.level.LevelManager;
import com.stack.ball.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Drives the game's ads as the game does, through AfDelegate after the app's start. */
public class AfDelegateTest extends AppTest {
    private final AfDelegate delegate = AfDelegate.getsInstance();
    private final Game game = new Game();
    private Activity activity;

    /**
     * Records each callback name in order; the list is copy-on-write because the test thread reads
     * it while ad callbacks add to it.
     */
    public static class Game implements IAfCallBack {
        final List<String> calls = new CopyOnWriteArrayList<>();

        public void onAdRewarded() { calls.add("onAdRewarded"); }

        public void onBannerLoaded() { calls.add("onBannerLoaded"); }

        public void onInterstitialClose() { calls.add("onInterstitialClose"); }

        public void onInterstitialLoaded() { calls.add("onInterstitialLoaded"); }

        public void onRewardClose() { calls.add("onRewardClose"); }

        public void onRewardLoaded() { calls.add("onRewardLoaded"); }
    }

    @Before
    public void startGame() {
        // Stored consent sends the launch straight to the splash; the callback is set only after
        // that.
        activity = launchConsented();
        delegate.setAfCallBack(game);
    }

    private static boolean ready(String sid) {
        return FunAdSdk.getAdFactory().isAdReady(sid);
    }

    @Test
    public void loadsAnswerAboutOneSecondLater() throws Exception {
        delegate.loadInterstitial(activity);
        delegate.loadRewardAd(activity);
        settle();
        // The loads answer between 900 and 1100 ms of looper time after settle, never sooner.
        advance(900);
        assertTrue(game.calls.isEmpty());
        advance(200);
        assertTrue(game.calls.containsAll(Arrays.asList("onInterstitialLoaded", "onRewardLoaded")));
    }

    @Test
    public void interstitialNotReadyLoadsAndClosesAtOnce() throws Exception {
        // Nothing was preloaded, so the show closes at once, counts a level, reports lev1, starts
        // a load that makes the slot ready, and opens no dialog.
        delegate.showInterstitial(activity);
        await(() -> game.calls.contains("onInterstitialClose"));
        assertEquals(1, SettingsStore.getLevelCount());
        assertTrue(ShadowLog.getLogsForTag("report-sdk").stream().anyMatch(l -> l.msg.equals("event: lev1")));
        await(() -> ready(AdConfig.interstitialSlotId));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialReadyShowsAndItsCloseLoadsAgain() throws Exception {
        // Waits out the start's 5 s preload, so the slot is ready and the show opens a dialog.
        preload();
        delegate.showInterstitial(activity);
        tapFullScreenAd();
        // The reload answers through the game's own listener.
        assertEquals(Arrays.asList("onInterstitialClose", "onInterstitialLoaded"), game.calls);
        assertTrue(ready(AdConfig.interstitialSlotId));
        assertEquals(1, SettingsStore.getLevelCount());
    }

    @Test
    public void rewardReadyShowsRewardsAndClosesThenLoadsAgain() throws Exception {
        preload();
        delegate.showRewardAd(activity);
        // Showing uses up the loaded ad, so the slot reads not ready before the tap.
        await(() -> !ready(AdConfig.rewardSlotId));
        tapFullScreenAd();
        // The reward comes before close, and the reload's loaded callback comes last.
        assertEquals(Arrays.asList("onAdRewarded", "onRewardClose", "onRewardLoaded"), game.calls);
        assertTrue(ready(AdConfig.rewardSlotId));
    }

    @Test
    public void rewardNotReadyLoadsAndClosesAtOnce() throws Exception {
        delegate.showRewardAd(activity);
        await(() -> game.calls.contains("onRewardClose"));
        // With no ad shown there is no reward, only close; the load still follows.
        assertFalse(game.calls.contains("onAdRewarded"));
        await(() -> ready(AdConfig.rewardSlotId));
    }

    @Test
    public void readinessAnswersThroughTheProxy() {
        // Both report ready right after launch, with no preload awaited.
        assertTrue(delegate.isInterstitialReady());
        assertTrue(delegate.isRewardedAdReady());
    }

    @Test
    public void showsAndClicksReachTheReporter() throws Exception {
        preload();
        // Taken before the show, so it can confirm that the show set lastShowTime.
        long before = System.currentTimeMillis();
        delegate.showInterstitial(activity);
        tapFullScreenAd();
        String sid = AdConfig.interstitialSlotId;
        // This slot id has no known platform prefix, so the platform is logged as unKnow.
        assertTrue(ShadowLog.getLogsForTag("report-sdk").stream().anyMatch(l -> l.msg.equals("show: unKnow, " + sid)));
        assertTrue(ShadowLog.getLogsForTag("report-sdk").stream().anyMatch(l -> l.msg.equals("click: unKnow, " + sid)));
        assertTrue(AdConfig.lastShowTime >= before);
    }

    @Test
    public void notificationsMatchTheirOwnSlotOnly() {
        // Only the loads of the reward and interstitial slots and a reward on the reward slot
        // reach the game; a banner load and a reward on the interstitial slot produce no call.
        AdFactory.getGame().onAdLoaded(AdConfig.rewardSlotId, "game");
        AdFactory.getGame().onAdLoaded(AdConfig.interstitialSlotId, "game");
        AdFactory.getGame().onAdLoaded(AdConfig.bannerSlotId, "game");
        AdFactory.getGame().onRewardedVideo(AdConfig.interstitialSlotId, "game");
        AdFactory.getGame().onRewardedVideo(AdConfig.rewardSlotId, "game");
        assertEquals(Arrays.asList("onRewardLoaded", "onInterstitialLoaded", "onAdRewarded"), game.calls);
    }

    @Test
    public void adsAreHeldBackOnlyForTheOtherPackage() {
        // With no level played yet, canShowAd is already true.
        assertEquals(0, SettingsStore.getLevelCount());
        assertTrue(LevelManager.canShowAd());
    }
}
