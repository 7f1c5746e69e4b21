/*
 * Exercises BsActivity, started with the tag unit. It checks how the balance and the gap to 100
 * are shown, the bounce run on a timer, the back key being swallowed, and the two buttons. One
 * button credits a level reward directly; the other credits through the rewarded ad.
 */
package com.stack.ball.bonus.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.compete.in.speed.master.R;
import com.milavia.ad.sdk.FunAdSdk;
import com.stack.ball.AppTest;
import com.stack.ball.ads.AdConfig;
import com.stack.ball.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BsActivityTest extends AppTest {

    private static BsActivity open() {
        BsActivity.startActivity(RuntimeEnvironment.getApplication(), "unit");
        return startNext(BsActivity.class);
    }

    @Test
    public void showsTheCashAndTheGapInTenAndBounces() throws Exception {
        SettingsStore.setRedMoney(40f);
        BsActivity activity = open();
        // At a balance of 40 the level reward is (100 - 40) / 20 = 3, shown as 3.0, and the gap
        // 100 - 40 = 60 is shown with two decimals.
        assertEquals("3.0", text(activity, R.id.tv_add));
        assertEquals("距离提现仅差 60.00", text(activity, R.id.tv_hint));
        TextView add = activity.findViewById(R.id.tv_add);
        assertNotNull(add.getTypeface());
        // The same Typeface object is set on both the amount and the open button.
        assertSame(add.getTypeface(), ((TextView) activity.findViewById(R.id.btn_open)).getTypeface());

        // The first bounce runs at once on the timer, then every 1.5 s.
        await(() -> !activity.firstRun);

        // Back is consumed and does not finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // closing is set only after the check, so the back press above is handled with it false.
        activity.closing = true;
    }

    @Test
    public void destroyStopsTheBounce() throws Exception {
        BsActivity.startActivity(RuntimeEnvironment.getApplication(), "unit");
        // Built through a controller from the started intent, so the test can destroy the activity
        // itself.
        ActivityController<BsActivity> controller = Robolectric.buildActivity(BsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        await(() -> !controller.get().firstRun);
        controller.destroy();
        settle();
        // Sleeping past the 1.5 s period and then finding the main looper idle shows that no
        // bounce was posted again after destroy.
        Thread.sleep(1600);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void closeCreditsOneLevelReward() {
        launchConsented();
        BsActivity activity = open();
        activity.findViewById(R.id.btn_hongbao_close).performClick();
        assertTrue(activity.isFinishing());
        // One level reward at a zero balance is 5.0.
        assertEquals(5.0f, SettingsStore.getRedMoney(), 0f);
    }

    @Test
    public void openShowsTheBonusAdWhoseRewardCreditsThreeLevels() throws Exception {
        launchConsented();
        preload();

        BsActivity activity = open();
        activity.findViewById(R.id.btn_open_real).performClick();
        assertTrue(activity.isFinishing());
        tapFullScreenAd();
        // The ad reward credits three level rewards at the zero balance: 3 x 5.0 = 15.0.
        assertEquals(15.0f, SettingsStore.getRedMoney(), 0f);
        // After the show, the reward slot is loaded again and the last show time is recorded.
        await(() -> FunAdSdk.getAdFactory().isAdReady(AdConfig.rewardSlotId));
        assertNotEquals(0L, AdConfig.lastShowTime);
    }
}
