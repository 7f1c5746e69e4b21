/*
 * Assembles the full URLs for the behavior and settings endpoints from the common query
 * parameters. The behavior URL also carries a license tag and a 64-bit flag. Both builders return
 * an empty string if encoding fails.
 */
package com.stack.ball.net;

import android.content.Context;
import android.os.Build;

import com.stack.ball.Agreement;
import com.stack.ball.device.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public abstract class UrlBuilder {

    public static String buildBehaviorUrl(Context context) {
        try {
            HashMap<String, String> params = QueryParams.buildParams(context, "/behavior", "");
            // Extra keys overwrite common keys that have the same name.
            params.putAll(buildExtraParams());
            return "https://evt-game.platform.example/behavior?" + QueryParams.encodeQuery(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String buildSettingsUrl(Context context) {
        return buildSignedUrl(context, "/v1/app/settings");
    }

    private static String buildSignedUrl(Context context, String path) {
        try {
            HashMap<String, String> params = QueryParams.buildParams(context, path, "");


            String query = QueryParams.encodeQuery(params);
            // The result is host, then path, then "?", then the encoded query, as in host +
            // "/v1/app/settings?app=...".
            return getSettingsHost() + path + "?" + query;
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
            return "";
        }
    }

    public static String getSettingsHost() {
        return "https://remote-settings-game.platform.example";
    }

    private static HashMap<String, String> buildExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        // lic is the secondary package joined to the device bucket code with "_", so package p and
        // bucket 3 give "p_3".
        map.put("lic", Agreement.PackageConfig.secondaryPackage + getLicenseSuffix());
        boolean is64Bit = false;
        // Any listed 64-bit ABI marks the device as 64-bit and sends i6=1.
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            is64Bit = true;
        }
        map.put("i6", is64Bit ? "1" : "0");
        return map;
    }

    private static String getLicenseSuffix() {
        return "_" + DeviceInfo.bucketCode();
    }
}
