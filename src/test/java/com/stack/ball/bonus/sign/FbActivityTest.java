/*
 * Covers the sign-in flow of FbActivity_a: when it opens on its own, the one-time permission
 * request, the two panels ly1 and ly_sign, the six-day sign list, and how each button changes the
 * stored balance. The bonus user flag decides the payout. A bonus user gets 66 on the first sign
 * and nothing later, while other users get the coin of the day being signed. The balance is read
 * only after the exit animation has run out and the activity is finishing.
 */
package com.stack.ball.bonus.sign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.compete.in.speed.master.R;
import com.stack.ball.AppTest;
import com.stack.ball.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FbActivityTest extends AppTest {

    /**
     * Builds and resumes the activity directly, without its own startActivity or the timed
     * opening.
     */
    private static FbActivity_a open() {
        return Robolectric.buildActivity(FbActivity_a.class).setup().get();
    }

    private static boolean shown(FbActivity_a activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lets the exit animation run out. */
    private static void exit(FbActivity_a activity) throws Exception {
        // Advances 100 ms per check, so the clock moves only as far as the exit needs before
        // finishing is seen.
        await(() -> {
            advance(100);
            return activity.isFinishing();
        });
    }

    @Test
    public void opensTenSecondsAfterStartUnlessSignedTodayOrDone() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity opens 10 s after start: nothing has started at 9.9 s, and it has started by
        // 10.1 s.
        advance(9900);
        assertNull(shadowOf(app).getNextStartedActivity());
        advance(200);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FbActivity_a.class.getName(), intent.getComponent().getClassName());

        // Once today is signed, a later request to open starts nothing, even 10.1 s on.
        SettingsStore.updateSignIn();
        FbActivity_a.startActivity(app);
        advance(10100);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void allDaysSignedOpensNothing() {
        // Six calls to incrementSignInCount(6) mark all six days, so the timed opening starts
        // nothing.
        for (int i = 0; i < 6; i++) {
            SettingsStore.incrementSignInCount(6);
        }
        advance(10100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void firstOpeningAsksOnceForPhoneAndLocation() {
        FbActivity_a first = open();
        // Phone state and fine location are asked together with request code 10, and only by the
        // first instance; the second asks nothing.
        assertArrayEquals(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"},
                shadowOf(first).getLastRequestedPermission().requestedPermissions);
        assertEquals(10, shadowOf(first).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }

    @Test
    public void openButtonLeadsToTheSignPanelWithTheBonus() {
        FbActivity_a activity = open();
        assertTrue(shown(activity, R.id.ly1));
        assertFalse(shown(activity, R.id.ly_sign));
        // The open button swaps ly1 for ly_sign, shows the 66 bonus, sets the bonus user flag and
        // clears the enabled flag.
        activity.findViewById(R.id.iv_open).performClick();
        assertFalse(shown(activity, R.id.ly1));
        assertTrue(shown(activity, R.id.ly_sign));
        assertEquals("+66¥", text(activity, R.id.tv_get_coin));
        assertTrue(SettingsStore.isFbUser());
        assertFalse(SettingsStore.isFbEnabled());
    }

    @Test
    public void smallCloseLeadsToTheSignPanelWithoutTheBonus() {
        FbActivity_a activity = open();
        // The small close also leads to the sign panel and hides itself, but sets no bonus user
        // flag.
        activity.findViewById(R.id.fb1_close).performClick();
        assertTrue(shown(activity, R.id.ly_sign));
        assertFalse(shown(activity, R.id.fb1_close));
        assertFalse(SettingsStore.isFbUser());
        assertFalse(SettingsStore.isFbEnabled());
    }

    @Test
    public void signPanelListsSixDaysWithTodayAndTomorrow() {
        FbActivity_a activity = open();
        ViewGroup days = activity.findViewById(R.id.day_container);
        assertEquals(6, days.getChildCount());
        // Coins for days one to six, in order.
        String[] coins = {"5元", "8元", "10元", "12元", "15元", "16元"};
        for (int i = 0; i < 6; i++) {
            assertEquals(coins[i], text(days.getChildAt(i), R.id.tv_coin));
        }
        // On the first day, day one shows as signed with the today frame. Day two keeps its label
        // and carries the next marker and the take label. The unlock line shows the coin of the
        // day just signed, 5.
        assertEquals("已签", text(days.getChildAt(0), R.id.tv_day));
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.fl_now).getVisibility());
        assertEquals("2天", text(days.getChildAt(1), R.id.tv_day));
        assertEquals(View.VISIBLE, days.getChildAt(1).findViewById(R.id.iv_index).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(1).findViewById(R.id.tv_take).getVisibility());
        assertEquals("解锁5¥", text(activity, R.id.tv_get_coin));
        assertEquals(1, SettingsStore.getSignInCount());
    }

    @Test
    public void laterDaysMoveTheFlags() {
        SettingsStore.incrementSignInCount(6);
        SettingsStore.incrementSignInCount(6);
        FbActivity_a activity = open();
        ViewGroup days = activity.findViewById(R.id.day_container);
        // With a count of 3, the signed mark moves to day three and the next marker to day four.
        // Earlier days keep their labels and lose the marker, and the unlock line shows day
        // three's 10.
        assertEquals(3, SettingsStore.getSignInCount());
        assertEquals("已签", text(days.getChildAt(2), R.id.tv_day));
        assertEquals("2天", text(days.getChildAt(1), R.id.tv_day));
        assertEquals(View.VISIBLE, days.getChildAt(3).findViewById(R.id.iv_index).getVisibility());
        assertEquals(View.INVISIBLE, days.getChildAt(1).findViewById(R.id.iv_index).getVisibility());
        assertEquals("解锁10¥", text(activity, R.id.tv_get_coin));
    }

    @Test
    public void bonusUserFirstSignGetsSixtySix() throws Exception {
        FbActivity_a activity = open();
        activity.findViewById(R.id.iv_open).performClick();
        // A bonus user's first sign pays the 66 bonus rather than day one's 5.
        activity.findViewById(R.id.tv_continue_sign).performClick();
        exit(activity);
        assertEquals(66f, SettingsStore.getRedMoney(), 0f);
    }

    @Test
    public void otherUsersGetTheDaysCoinsAndBonusUsersLaterNothing() throws Exception {
        // After clearFb, the activity opens straight on the sign panel.
        SettingsStore.clearFb();
        SettingsStore.incrementSignInCount(6);
        FbActivity_a activity = open();
        assertTrue(shown(activity, R.id.ly_sign));
        // Tapping the panel signs the second day and pays its coin, 8.
        activity.findViewById(R.id.ly_sign).performClick();
        exit(activity);
        assertEquals(8f, SettingsStore.getRedMoney(), 0f);

        // Flagged as a bonus user after that sign, continuing pays nothing more.
        SettingsStore.setFbUser(true);
        FbActivity_a later = open();
        later.findViewById(R.id.tv_continue_sign).performClick();
        exit(later);
        assertEquals(8f, SettingsStore.getRedMoney(), 0f);
    }

    @Test
    public void closeEndsWithoutAndContinueWithSixtySix() throws Exception {
        FbActivity_a closed = open();
        // The large close ends with no money and no bonus flag, while continue pays 66 and sets
        // the flag.
        closed.findViewById(R.id.fb_close).performClick();
        exit(closed);
        assertEquals(0f, SettingsStore.getRedMoney(), 0f);
        assertFalse(SettingsStore.isFbUser());

        FbActivity_a continued = open();
        continued.findViewById(R.id.tv_continue).performClick();
        exit(continued);
        assertEquals(66f, SettingsStore.getRedMoney(), 0f);
        assertTrue(SettingsStore.isFbUser());
    }

    @Test
    public void backDoesNothing() {
        FbActivity_a activity = open();
        // Back is consumed and leaves the activity open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }
}
