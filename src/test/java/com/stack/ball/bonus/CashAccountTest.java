/*
 * Checks how CashAccount scales its rewards with the stored balance. The level reward follows (100
 * - balance) / 20 rounded to cents, and the shark reward is half of that: a balance of 60 gives
 * 2.00 and 1.00.
 */
package com.stack.ball.bonus;

import static org.junit.Assert.assertEquals;

import com.stack.ball.AppTest;
import com.stack.ball.util.SettingsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CashAccountTest extends AppTest {

    @Test
    public void rewardsShrinkAsTheBalanceNearsOneHundred() {
        CashAccount account = CashAccount.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(5.00f, account.getLevelReward(), 0f);
        assertEquals(2.50f, account.getSharkReward(), 0f);
        // With nothing stored, getCash equals the starting level reward, 5.00.
        assertEquals(account.getLevelReward(), account.getCash(), 0f);

        SettingsStore.setRedMoney(60f);
        assertEquals(60f, account.getBalance(), 0f);
        assertEquals(2.00f, account.getLevelReward(), 0f);
        assertEquals(1.00f, account.getSharkReward(), 0f);

        SettingsStore.setRedMoney(98f);
        assertEquals(0.10f, account.getLevelReward(), 0f);
        assertEquals(0.05f, account.getSharkReward(), 0f);

        // Rounded to cents: (100 - 12.34) / 20 = 4.383
        SettingsStore.setRedMoney(12.34f);
        assertEquals(4.38f, account.getLevelReward(), 0f);
    }
}
