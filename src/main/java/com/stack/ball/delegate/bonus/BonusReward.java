/*
 * Turns ad and level events into cash rewards, which are shown through OverlayManager and added to
 * the RedPayManager amount. Level rewards scale CashAccount's level reward by a multiplier. The
 * home shark reward pays out only after onLevelEvent has counted a step before onSharkReward
 * claims it.
 */
package com.stack.ball.delegate.bonus;

import android.content.Context;

import com.stack.ball.bonus.CashAccount;
import com.stack.ball.bonus.RedPayManager;
import com.stack.ball.ui.OverlayManager;
import com.stack.ball.util.AppUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class BonusReward {

    private static final BonusReward instance = new BonusReward();

    public static BonusReward getInstance() {
        return instance;
    }
    private BonusReward() {
    }
    private volatile AtomicInteger counter = new AtomicInteger();

    /**
     * Any exception is silently ignored, and the amount is left unchanged.
     */
    private void grantReward(float amount) {
        try {
            Context context = AppUtil.getContext();
            RedPayManager.getInstance(context).getRedPayView().updateAmount(amount);
        }catch (Exception exception) {
        }
    }
    private void grantLevelReward(int multiplier) {
        try {
            // Zero or negative multipliers are treated as 1; for example, 3 with a level reward of
            // 0.5 gives 1.5.
            if (multiplier<=0) multiplier = 1;
            Context context = AppUtil.getContext();
            CashAccount cashAccount = CashAccount.getInstance(context);
            float cash = multiplier * cashAccount.getLevelReward();
            OverlayManager.getInstance().showReward(cash);
            grantReward(cash);
        }catch (Exception exception) {
        }
    }

    // Grants the reward only when a counted step preceded this call; the counter is then reset.
    private void claimSharkReward() {
        // Example: after one countSharkStep the counter is 1 and this call makes it 2, so the
        // reward is paid. With no step it reaches only 1, and with two steps it reaches 3, so
        // neither pays.
        if (counter.addAndGet(1) == 2) {
            Context context = AppUtil.getContext();
            CashAccount cashAccount = CashAccount.getInstance(context);
            float cash = cashAccount.getSharkReward();
            OverlayManager.getInstance().showReward(cash);
            grantReward(cash);
        }
        counter.set(0);
    }
    private void countSharkStep() {
        counter.addAndGet(1);
    }

    public void onEvent(String event, float multiplier) {
        switch (event) {
            case "level_is":
                grantLevelReward(1);
                break;
            case "level_is_3":
               grantLevelReward(3);
                break;
            case "sign_reward":
                // For sign_reward the second argument is used directly as the cash amount, not as
                // a multiplier, and no reward overlay is shown.
                grantReward(multiplier);
                break;

        }
    }

    public void onSharkReward(String event) {
        switch (event) {
            case "home_shark_reward":
                claimSharkReward();
                break;
        }
    }

    public void onLevelEvent(String event) {
        switch (event) {
            case "home_shark_reward":
                countSharkStep();
                break;
            case "level_is_3":
               grantLevelReward(3);
                break;
        }
    }
}
