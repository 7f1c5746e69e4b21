/*
 * Drives TxActivity under Robolectric, started through its own startActivity from a set-up host
 * activity. It checks the title, the balance with two decimals, the ID line built from the stored
 * uid, the amount items, and the toasts its two buttons answer with.
 */
package com.stack.ball.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.compete.in.speed.master.R;
import com.stack.ball.AppTest;
import com.stack.ball.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TxActivityTest extends AppTest {

    /**
     * TxActivity.startActivity is called from a plain host activity, and startNext returns the
     * TxActivity that call started.
     */
    private static TxActivity open() {
        TxActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return startNext(TxActivity.class);
    }

    /**
     * Returns the drawable resource a view's background was created from, which tells chosen items
     * from normal ones.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensWithTitleNotesAndBalance() throws Exception {
        TxActivity activity = open();
        assertEquals("提现", activity.getActionBar().getTitle().toString());
        assertTrue(activity.getActionBar().isShowing());
        assertEquals("0.00", text(activity, R.id.cash_total_content));
        assertTrue(text(activity, R.id.tv_rg).contains("3.休闲小游戏采用"));
        // With no stored uid, the ID line stays empty instead of showing a bare prefix.
        assertEquals("", text(activity, R.id.user_id));
        // Opening also posts a report with key txa, which arrives asynchronously, hence the wait.
        await(() -> !requests.isEmpty());
        assertTrue(reports().contains("\"k\":\"txa\""));
    }

    @Test
    public void showsTheStoredIdLine() {
        SettingsStore.setRedUid("u42");
        SettingsStore.setRedMoney(12.5f);
        TxActivity activity = open();
        assertEquals("ID: u42", text(activity, R.id.user_id));
        assertEquals("12.50", text(activity, R.id.cash_total_content));
    }

    @Test
    public void itemsChooseTheAmount() {
        TxActivity activity = open();
        // The first item, 100, is selected when the activity opens.
        assertEquals(100, activity.selectedAmount);
        assertEquals(R.mipmap.bg_chosen, background(activity, R.id.item1));
        activity.findViewById(R.id.item3).performClick();
        assertEquals(300, activity.selectedAmount);
        assertEquals(R.mipmap.bg_chosen, background(activity, R.id.item3));
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item4}) {
            assertEquals(R.mipmap.bg_normal, background(activity, id));
        }
    }

    @Test
    public void withdrawAndRecordAnswerWithToasts() {
        TxActivity activity = open();
        activity.findViewById(R.id.btn_tx).performClick();
        // At a zero balance, withdraw only answers with a toast, and with no history the record
        // button does the same.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn__record).performClick();
        assertEquals("无提现记录", ShadowToast.getTextOfLatestToast());
    }
}
