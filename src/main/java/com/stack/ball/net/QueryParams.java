/*
 * Builds the query parameters that describe the app and device, and encodes any map into a URL
 * query string. Static device facts are gathered once into a shared cache. Per-call values are
 * added each time to a fresh copy: the timestamp, operator code, supplied or Android id, locale,
 * network type and oaid. encodeQuery joins the key=value pairs with "&".
 */
package com.stack.ball.net;

import android.content.Context;
import android.text.TextUtils;

import com.stack.ball.util.DeviceUtil;
import com.stack.ball.util.IdentityManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QueryParams {

    /**
     * Filled once by buildCommonParams and reused after that; buildParams copies it, so per-call
     * keys never end up in it.
     */
    private static HashMap<String, String> paramCache = new HashMap<>();
    private static boolean initialized = false;
    /**
     * Read only while the cache is first filled, so a later change to channel does not alter the
     * cached chan value.
     */
    public static String channel = "";

    public static HashMap<String, String> buildParams(Context context, String path,
        String anid) {
        HashMap<String, String> params = buildCommonParams(context);
        HashMap<String, String> regParams = new HashMap<>();
        if (params != null) {
            regParams.putAll(params);
        }
        regParams.put("ts", String.valueOf(System.currentTimeMillis()));
        String opcode = DeviceUtil.getOperatorCode(context);
        if (!TextUtils.isEmpty(opcode)) {
            regParams.put("opcode", opcode);
        }
        // A non-empty anid from the caller wins. Otherwise the device Android id is used, and the
        // key is left out if both are empty.
        if (!TextUtils.isEmpty(anid)) {
            regParams.put("anid", anid);
        } else {
            String androidId = DeviceUtil.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                regParams.put("anid", androidId);
            }
        }
        regParams.put("locale", DeviceUtil.getLocale());
        String internet = DeviceUtil.getNetworkType(context);
        if (!TextUtils.isEmpty(internet)) {
            regParams.put("net", internet);
        }
        // If the oaid lookup throws, only that key is missing; the other parameters are still
        // returned.
        try {
            regParams.put("oaid", IdentityManager.getInstance(context).getOid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regParams;
    }

    private static HashMap<String, String> buildCommonParams(Context context) {
        // After the first call, the context argument is ignored and the cached map is returned as
        // is.
        if (initialized) {
            return paramCache;
        }
        paramCache.put("app", DeviceUtil.getAppPackage(context));
        paramCache.put("sdkna", "2.0.18");
        paramCache.put("plat", "a");
        paramCache.put("model", DeviceUtil.getModel());
        paramCache.put("manu", DeviceUtil.getManufacturer());
        paramCache.put("sysv", String.valueOf(DeviceUtil.getSdkInt()));
        paramCache.put("h", String.valueOf(DeviceUtil.getScreenHeight(context)));
        paramCache.put("w", String.valueOf(DeviceUtil.getScreenWidth(context)));
        paramCache.put("appv", String.valueOf(DeviceUtil.getVersionCode(context)));
        paramCache.put("appvn", DeviceUtil.getVersionName(context));
        paramCache.put("ct", DeviceUtil.isOk() ? "1" : "0");
        paramCache.put("chan",channel);
        initialized = true;
        return paramCache;
    }

    public static String encodeQuery(Map<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            String value = param.getValue();
            String key = param.getKey();
            // Keys and values follow URLEncoder's form rules, so a space becomes "+"; a null value
            // makes encode throw.
            String encodedValue = URLEncoder.encode(value, "UTF-8");
            sb.append(URLEncoder.encode(key, "UTF-8"));
            sb.append("=");
            sb.append(encodedValue);
            sb.append("&");
        }

        // Drops the trailing "&", so {a=1, b=x y} gives "a=1&b=x+y" in map iteration order. An
        // empty map makes the end index -1 and throws, which is why the GET path only calls this
        // for non-empty params.
        return sb.substring(0, sb.length() - 1);
    }
}
