/*
 * Walks the launch flow of the game activity: the terms dialog and its links, declining, and the
 * real-name dialog with its ID and name checks and guest mode. It then covers the timed steps
 * after consent: the splash goes 5 s after its ad shows, the slots preload at 5 s, and a bottom
 * banner comes at 10 s and reloads 5 s after it is closed. Each test starts from a fresh launch,
 * with or without stored consent, and moves main-looper time with settle and advance.
 */
package com.stack.ball.ads.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.compete.in.speed.master.R;
import com.milavia.ad.sdk.FunAdSdk;
import com.stack.ball.AppTest;
import com.stack.ball.activitys.WebActivity;
import com.stack.ball.ads.AdConfig;
import com.stack.ball.util.SettingsStore;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchFlowTest extends AppTest {
    /**
     * Passes isValid: it has a 1949 birth date, and its weighted sum of 167 leaves 2 mod 11, which
     * matches the final X.
     */
    private static final String ADULT_ID = "11010519491231002X";
    /**
     * A valid number whose 2015 birth date puts the holder under 18.
     */
    private static final String CHILD_ID = "110105201501010017";

    private Activity game;

    /**
     * Keeps the activity in game for helpers that read it later, such as agree and
     * assertSplashStarted.
     */
    private Activity launch() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        return game;
    }

    /**
     * The terms dialog is the latest AlertDialog; the real-name dialog is read through
     * ShadowDialog instead.
     */
    private static AlertDialog termsDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void consentDialogShowsAndDeclineFinishes() {
        Activity activity = launch();
        assertTrue(activity.findViewById(R.id.main_root) != null);
        AlertDialog dialog = termsDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务条款和隐私协议", shadowOf(dialog).getTitle().toString());
        assertEquals("同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("不同意", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the click posted before checking that the activity is finishing.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(SettingsStore.isOk());
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        launchConsented();
        // No AlertDialog at all means the terms step was skipped.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void termsLinksOpenWebPages() {
        Activity activity = launch();
        TextView terms = findSpannedText(termsDialog().getWindow().getDecorView());
        // The two anchors of Agreement.html become URLSpans in text order, terms first and privacy
        // second.
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(terms);
        WebActivity tos = startNext(WebActivity.class);
        assertEquals("服务条款", tos.getTitle().toString());
        assertEquals("https://docs.example/doc/tos", lastUrl(tos));

        links[1].onClick(terms);
        WebActivity privacy = startNext(WebActivity.class);
        assertEquals("隐私协议", privacy.getTitle().toString());
        assertEquals("https://docs.example/doc/privacy", lastUrl(privacy));
        // Opening the links doesn't finish the game.
        assertFalse(activity.isFinishing());
    }

    private static String lastUrl(Activity web) {
        // WebActivity's WebView is the only child of content, since it is set as the content view.
        ViewGroup content = web.findViewById(android.R.id.content);
        return shadowOf((android.webkit.WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * Searches depth-first and returns the first TextView holding styled text, or null if there is
     * none.
     */
    private static TextView findSpannedText(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findSpannedText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Agrees to the terms and returns the real-name dialog that follows. */
    private Dialog agree() {
        launch();
        // After the looper runs, agreeing is followed by the real-name dialog, which is recognised
        // by its ID field.
        termsDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(game.getMainLooper()).idle();
        Dialog realName = ShadowDialog.getLatestDialog();
        assertTrue(realName.isShowing());
        assertTrue(realName.findViewById(R.id.dialog_shiming_id) != null);
        return realName;
    }

    private static void submit(Dialog dialog, String name, String id) {
        ((EditText) dialog.findViewById(R.id.dialog_shiming_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.dialog_shiming_id)).setText(id);
        // Both fields are filled before the confirm button is clicked, and the click runs the
        // checks.
        dialog.findViewById(R.id.dialog_sure).performClick();
    }

    @Test
    public void adultWithChineseNamePasses() throws Exception {
        Dialog dialog = agree();
        submit(dialog, "张三", ADULT_ID);
        assertEquals("已满18周岁", ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsStore.isOk());
        assertFalse(dialog.isShowing());
        assertSplashStarted();
    }

    @Test
    public void invalidIdOrNameShowsTheDialogAgain() {
        Dialog dialog = agree();
        // Matches ADULT_ID except for the last character, so only the check-character test fails.
        submit(dialog, "张三", "110105194912310021");
        assertEquals("身份证信息不正确", ShadowToast.getTextOfLatestToast());
        Dialog again = ShadowDialog.getLatestDialog();
        // A failed check replaces the dialog with a new one that is showing, rather than reusing
        // it.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertFalse(dialog.isShowing());

        // A name in Latin letters and an empty name get the same toast as a bad ID.
        submit(again, "Zhang", ADULT_ID);
        assertEquals("身份证信息不正确", ShadowToast.getTextOfLatestToast());
        submit(ShadowDialog.getLatestDialog(), "", ADULT_ID);
        assertEquals("身份证信息不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingsStore.isOk());

        submit(ShadowDialog.getLatestDialog(), "张三", ADULT_ID);
        assertEquals("已满18周岁", ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsStore.isOk());
        // After the pass, none of the dialogs shown along the way is still open.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void underEighteenStaysAndStoresNothing() {
        Dialog dialog = agree();
        submit(dialog, "李四", CHILD_ID);
        assertEquals("未满18周岁", ShadowToast.getTextOfLatestToast());
        // Under 18, the same dialog stays open and no consent is stored.
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(SettingsStore.isOk());
    }

    @Test
    public void closeEntersGuestMode() throws Exception {
        Dialog dialog = agree();
        dialog.findViewById(R.id.dialog_close).performClick();
        // Closing the real-name dialog stores consent as a guest and goes on to the splash.
        assertEquals("进入游客模式", ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsStore.isOk());
        assertSplashStarted();
    }

    /** The flow goes on: the splash loads its ad into splash_ad. */
    private void assertSplashStarted() throws Exception {
        ViewGroup splash = game.findViewById(R.id.splash_ad);
        // The splash ad counts as shown once splash_ad holds one child.
        await(() -> splash.getChildCount() == 1);
    }

    @Test
    public void splashShowsItsAdAndGoesFiveSecondsAfterIt() throws Exception {
        Activity activity = launchConsented();
        View root = activity.findViewById(R.id.main_root);
        assertEquals(View.VISIBLE, root.getVisibility());
        ViewGroup splash = activity.findViewById(R.id.splash_ad);
        await(() -> splash.getChildCount() == 1);
        // The root stays on the decor view until between 4.9 and 5.1 s after the ad shows, and
        // then it is removed.
        advance(4900);
        assertSame(activity.getWindow().getDecorView(), root.getParent());
        advance(200);
        assertNull(root.getParent());
        assertNull(activity.findViewById(R.id.main_root));
    }

    private static FrameLayout banner(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner is the decor's last child, a FrameLayout laid out at the bottom; anything
        // else gives null.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        if (last instanceof FrameLayout && last.getLayoutParams() instanceof FrameLayout.LayoutParams
                && ((FrameLayout.LayoutParams) last.getLayoutParams()).gravity == Gravity.BOTTOM) {
            return (FrameLayout) last;
        }
        return null;
    }

    @Test
    public void bannerComesTenSecondsAfterConsentAndReloadsAfterClose() throws Exception {
        Activity activity = launchConsented();
        settle();
        // There is no banner at 9.9 s after settle, and one is added by 10.1 s.
        advance(9900);
        assertNull(banner(activity));
        advance(200);
        FrameLayout banner = banner(activity);
        await(() -> banner.getChildCount() == 1);

        // Clicking the banner's ad removes it, and the next one comes between 4.9 and 5.1 s later.
        banner.getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());
        advance(4900);
        assertEquals(0, banner.getChildCount());
        advance(200);
        await(() -> banner.getChildCount() == 1);
    }

    @Test
    public void bannerStopsWaitingWhenTheGameClosesBeforeShowing() throws Exception {
        SettingsStore.setOk();
        // Created only, not resumed, and destroyed after the preload; a minute later nothing is
        // left scheduled on the main looper.
        ActivityController<UnityPlayerActivity> closed = Robolectric.buildActivity(UnityPlayerActivity.class).create();
        preload();
        closed.destroy();
        advance(60000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void slotsArePreloadedFiveSecondsAfterConsent() throws Exception {
        launchConsented();
        settle();
        // The reward slot isn't ready at 4.9 s after settle, and all three slots are ready by 5.1
        // s.
        advance(4900);
        assertFalse(FunAdSdk.getAdFactory().isAdReady(AdConfig.rewardSlotId));
        advance(200);
        await(() -> FunAdSdk.getAdFactory().isAdReady(AdConfig.staticSlotId)
                && FunAdSdk.getAdFactory().isAdReady(AdConfig.interstitialSlotId)
                && FunAdSdk.getAdFactory().isAdReady(AdConfig.rewardSlotId));
    }
}
