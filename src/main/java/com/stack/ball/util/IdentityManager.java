/*
 * Lazily created singleton whose getOid returns the static cachedOid when it is non-empty,
 * otherwise the value from SettingsStore, and "" if that read throws. The Context from the first
 * getInstance call is kept, and later calls ignore their argument.
 */
package com.stack.ball.util;

import android.content.Context;
import android.text.TextUtils;

public class IdentityManager {

    private static IdentityManager instance;
    private Context context;

    public static String cachedOid = null;

    private IdentityManager(Context context) {
        this.context = context;
    }

    public static IdentityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IdentityManager.class) {
                if (instance == null) {
                    instance = new IdentityManager(context);
                }
            }
        }
        return instance;
    }

    public String getOid() {
        if (!TextUtils.isEmpty(cachedOid)) {
            return cachedOid;
        }
        try {
            return SettingsStore.getOid();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

}
