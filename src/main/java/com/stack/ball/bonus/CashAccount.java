package com.stack.ball.bonus;

import android.content.Context;

import com.stack.ball.bonus.redpay.RedPayView;
import com.stack.ball.util.SettingsStore;

/**
 * The user's red-packet account, read from SettingsStore: the balance, the red uid and the
 * rewards the balance allows.
 */
public class CashAccount {

    private static CashAccount instance;

    private CashAccount() {
    }

    public static CashAccount getInstance(Context context) {
        if (instance == null) {
            synchronized (CashAccount.class) {
                if (instance == null) {
                    instance = new CashAccount();
                }
            }
        }
        return instance;
    }

    public float getBalance() {
        return SettingsStore.getRedMoney();
    }

    public String getUserId() {
        return SettingsStore.getRedUid();
    }

    /**
     * Rewards are a share of what is left to 100, rounded to cents: a level pays 1/20 of it and a
     * shark claim 1/40, so at a balance of 60 a level pays 2.00 and a claim 1.00, and both shrink
     * as the balance nears 100.
     */
    public float getLevelReward() {
        return RedPayView.addAndRound(0f, (100f - getBalance()) / 20f);
    }

    public float getSharkReward() {
        return RedPayView.addAndRound(0f, (100f - getBalance()) / 40f);
    }

    /**
     * What one level red packet gives.
     */
    public float getCash() {
        return getLevelReward();
    }
}
