/*
 * Static typed accessors for persistent flags, counters and ids. Each value type has its own MMKV
 * instance: ints in "aai", longs in "aal", strings in "aas", booleans in "aab" and floats in
 * "aaf". A key must be read with the type it was written with, since the store is chosen by type.
 * Every getter passes a default, so a value never written reads as that default, e.g. isFbEnabled
 * and isIcSign read true and isOk reads false.
 */
package com.stack.ball.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * Persistent settings backed by MMKV.
 */
public class SettingsStore {
    private static void putInt(String key, int value) {
        MMKV.mmkvWithID("aai", 2).encode(key, value);
    }

    public static void setLevelCount(int count) {
        putInt("key_lel_cot", count);
    }

    private static void putLong(String key, long value) {
        MMKV.mmkvWithID("aal", 2).encode(key, value);
    }

    public static void setPmAllow(int type) {
        // The type is appended to the key, so each permission type has its own flag: type 3 uses
        // "key_pm_allow3".
        putBoolean("key_pm_allow" + type, true);
    }

    public static void setOk() {
        putBoolean("key_ok", true);
    }

    public static void setRedUid(String uid) {
        putString("red_uid", uid);
    }


    public static void setRedMoney(float money) {
        putFloat("red_uid_MONEY", money);
    }

    /**
     * Adds one but stores at most max. With count 3 and max 7 it stores 4. With count 9 and max 7
     * it stores 7, which can lower the count.
     */
    public static void incrementSignInCount(int max) {
        int count = getSignInCount() + 1;
        if (count < max) {
            max = count;
        }
        putInt("key_sign_in_ct", max);
    }

    /**
     * Stores now as the sign-in time only when the clock is past the stored time and the stored
     * time falls on a different yyyy/MM/dd day. That allows at most one update per calendar day
     * and none when the clock has moved backwards. With nothing stored, the default 0 formats to a
     * day long past, so the first call writes.
     */
    public static void updateSignIn() {
        long last = getSignInTime();
        String lastDay = DateUtil.formatDate(last);
        long now = System.currentTimeMillis();
        String today = DateUtil.formatDate(now);
        boolean timeValid = now > last;
        boolean isToday = TextUtils.equals(today, lastDay);
        if (timeValid && !isToday) {
            putLong("key_sign_in", now);
        }
    }

    private static void putString(String key, String value) {
        MMKV.mmkvWithID("aas", 2).encode(key, value);
    }

    public static int getAbTestType() {
        return getInt("key_ab_tp", 0);
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.mmkvWithID("aab", 2).decodeBool(key, defaultValue);
    }

    public static boolean isFbEnabled() {
        return getBoolean("key_fb", true);
    }

    public static boolean isFbUser() {
        return getBoolean("key_fb_u", false);
    }

    private static float getFloat(String key, float defaultValue) {
        return MMKV.mmkvWithID("aaf", 2).decodeFloat(key, defaultValue);
    }

    public static boolean isFirstPermission() {
        return getBoolean("key_fst_per", true);
    }

    public static boolean isIcSign() {
        return getBoolean("key_ic_sign", true);
    }

    private static int getInt(String key, int defaultValue) {
        return MMKV.mmkvWithID("aai", 2).decodeInt(key, defaultValue);
    }

    public static int getLevelCount() {
        return getInt("key_lel_cot", 0);
    }

    private static long getLong(String key, long defaultValue) {
        return MMKV.mmkvWithID("aal", 2).decodeLong(key, defaultValue);
    }

    public static String getOid() {
        return getString("key_oid", "");
    }

    public static boolean isPmAllowed(int type) {
        return getBoolean("key_pm_allow" + type, false);
    }

    public static boolean isOk() {
        return getBoolean("key_ok", false);
    }

    public static String getRedUid() {
        return getString("red_uid", "");
    }

    public static float getRedMoney() {
        return getFloat("red_uid_MONEY", 0.0f);
    }

    public static int getSignInCount() {
        return getInt("key_sign_in_ct", 0);
    }

    public static long getSignInTime() {
        return getLong("key_sign_in", 0L);
    }

    private static String getString(String key, String defaultValue) {
        return MMKV.mmkvWithID("aas", 2).decodeString(key, defaultValue);
    }

    /**
     * Returns the stored token, or else creates a random UUID, stores it and returns it, so later
     * calls get the same value until storage is cleared. An empty stored string is treated as
     * missing and replaced.
     */
    public static String getOrCreateToken() {
        String token = getString("key_xh_tk", "");
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            putString("key_xh_tk", token);
        }
        return token;
    }

    public static boolean isUpdateMust() {
        return getBoolean("update_must", false);
    }

    private static void putBoolean(String key, boolean value) {
        MMKV.mmkvWithID("aab", 2).encode(key, value);
    }

    /**
     * Stores false instead of removing the key, so isFbEnabled then reads false rather than its
     * default true.
     */
    public static void clearFb() {
        putBoolean("key_fb", false);
    }

    public static void setFbUser(boolean fbUser) {
        putBoolean("key_fb_u", fbUser);
    }
    private static void putFloat(String key, float value) {
        MMKV.mmkvWithID("aaf", 2).encode(key, value);
    }

    public static void clearFirstPermission() {
        putBoolean("key_fst_per", false);
    }
    public static void setIcSign(boolean icSign) {
        putBoolean("key_ic_sign", icSign);
    }
}
