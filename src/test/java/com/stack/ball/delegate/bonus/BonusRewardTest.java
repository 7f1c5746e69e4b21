/*
 * Feeds events into the BonusReward instance after a consented game launch, then checks the stored
 * balance and the RedPayView shown over the game. Level events credit level rewards at the current
 * balance, and sign_reward credits its given amount rounded to cents. Shark claims pay only when
 * exactly one level step came right before.
 */
package com.stack.ball.delegate.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.TextView;

import com.compete.in.speed.master.R;
import com.stack.ball.AppTest;
import com.stack.ball.bonus.RedPayManager;
import com.stack.ball.bonus.redpay.RedPayView;
import com.stack.ball.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BonusRewardTest extends AppTest {
    private final BonusReward bonus = BonusReward.getInstance();
    private Activity game;

    @Before
    public void startGame() {
        game = launchConsented();
    }

    private static float money() {
        return SettingsStore.getRedMoney();
    }

    @Test
    public void levelRewardIsCreditedAndShownOverTheGame() {
        bonus.onEvent("level_is", 0f);
        assertEquals(5.0f, money(), 0f);
        RedPayView view = RedPayManager.getInstance(RuntimeEnvironment.getApplication()).getRedPayView();
        // The reward view is attached to the game's decor view, over the running game.
        assertSame(game.getWindow().getDecorView(), view.getParent());
        // Three seconds on, the view shows the credited 5.0 and the remaining 100 - 5 = 95.00.
        advance(3000);
        assertEquals("5.0", ((TextView) view.findViewById(R.id.tv_layout_redpay_money)).getText().toString());
        assertEquals("还差95.00元即可提现", ((TextView) view.findViewById(R.id.tv_red_remain_amout)).getText().toString());
    }

    @Test
    public void levelThreePaysThreeLevelsFromEitherEvent() {
        bonus.onEvent("level_is_3", 0f);
        assertEquals(15.0f, money(), 0f);
        // (100 - 15) / 20 = 4.25 a level
        bonus.onLevelEvent("level_is_3");
        assertEquals(27.75f, money(), 0f);
    }

    @Test
    public void signRewardIsRoundedToCentsAndCappedAtNinetyEight() {
        // 0.125 rounds to 0.13, and 66.13 + 33.87 = 100 is held to 98.
        bonus.onEvent("sign_reward", 0.125f);
        assertEquals(0.13f, money(), 0f);
        bonus.onEvent("sign_reward", 66f);
        assertEquals(66.13f, money(), 0f);
        bonus.onEvent("sign_reward", 33.87f);
        assertEquals(98f, money(), 0f);
    }

    @Test
    public void sharkClaimPaysOnlyRightAfterOneStep() {
        // A claim with no step before it pays nothing, and one step then a claim pays 2.5. After
        // two steps in a row a claim pays nothing, and one more step then pays at the 2.5 balance.
        bonus.onSharkReward("home_shark_reward");
        assertEquals(0f, money(), 0f);

        bonus.onLevelEvent("home_shark_reward");
        bonus.onSharkReward("home_shark_reward");
        assertEquals(2.5f, money(), 0f);

        bonus.onLevelEvent("home_shark_reward");
        bonus.onLevelEvent("home_shark_reward");
        bonus.onSharkReward("home_shark_reward");
        assertEquals(2.5f, money(), 0f);

        bonus.onLevelEvent("home_shark_reward");
        bonus.onSharkReward("home_shark_reward");
        // (100 - 2.5) / 40 = 2.4375, rounded to 2.44
        assertEquals(4.94f, money(), 0f);
    }
}
