package com.stack.ball.bonus;

import android.content.Context;

import com.stack.ball.bonus.redpay.RedPayView;

public class RedPayManager {

    private Context context;
    private static RedPayManager instance;
    private RedPayView redPayView;

    private RedPayManager(Context context) {
        this.context = context;
    }

    public static RedPayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RedPayManager.class) {
                if (instance == null) {
                    instance = new RedPayManager(context);
                }
            }
        }
        return instance;
    }

    public RedPayView getRedPayView() {
        if (redPayView == null) {
            redPayView = new RedPayView(context);
        }
        return redPayView;
    }
}
