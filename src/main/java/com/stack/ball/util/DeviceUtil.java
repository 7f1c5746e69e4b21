package com.stack.ball.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

@SuppressWarnings("all")
public class DeviceUtil {

    public static String getAndroidId(Context context) {
        // "NO" is returned only when the lookup throws.
        String id = "NO";
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure
                    .ANDROID_ID);
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Format is manufacturer/model/sdk. The brand is used when the manufacturer is empty, and the
     * model is trimmed. Returns "-" if anything throws.
     */
    public static String getDeviceModel() {
        try {
            String model = Build.MODEL;
            if (model != null) {
                model = model.trim();
            } else {
                model = "";
            }
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = Build.BRAND;
            }
            int sdk = Build.VERSION.SDK_INT;
            return manufacturer + "/" + model + "/" + sdk;
        } catch (Throwable e) {
            // ignore
        }
        return "-";
    }
}
