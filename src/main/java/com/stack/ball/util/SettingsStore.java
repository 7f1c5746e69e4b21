package com.stack.ball.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * Persistent settings backed by MMKV.
 */
public class SettingsStore {
    /**
     * Each value type has its own MMKV instance ID, so a key must be read with the getter of the
     * type it was written with.
     */
    private static void putInt(String str, int i) {
        MMKV.mmkvWithID("aai", 2).encode(str, i);
    }

    public static void setLelCount(int i) {
        putInt("key_lel_cot", i);
    }

    private static void putLong(String str, long j) {
        MMKV.mmkvWithID("aal", 2).encode(str, j);
    }

    public static void setPmAllow(int i) {
        String str = "key_pm_allow" + i;
        putBoolean(str, true);
    }

    /**
     * Once set, showAgreementDialog skips the dialog from then on.
     */
    public static void setOk() {
        putBoolean("key_ok", true);
    }

    public static void setRedUid(String str) {
        putString("red_uid", str);
    }


    public static void setRedMoney(float f) {
        putFloat("red_uid_MONEY", f);
    }

    /**
     * Adds one but stores at most i. With count 3 and i 7 it stores 4. With count 9 and i 7 it
     * stores 7, which can lower the count.
     */
    public static void incrementSignInCount(int i) {
        int i2 = getSignInCount() + 1;
        if (i2 < i) {
            i = i2;
        }
        putInt("key_sign_in_ct", i);
    }

    /**
     * Stores the current time only if it is later than the last sign-in and falls on a different
     * calendar day. A clock set backwards leaves the old value.
     */
    public static void updateSignIn() {
        long lastT = getSignInTime();
        String lastDayStr = DateUtil.formatDate(lastT);
        long now = System.currentTimeMillis();
        String nowDayStr = DateUtil.formatDate(now);
        boolean timeValid = now > lastT;
        boolean isTody = TextUtils.equals(nowDayStr, lastDayStr);
        if (timeValid && isTody == false) {
            putLong("key_sign_in", now);
        }
    }

    private static void putString(String str,
                                  String str2) {
        MMKV.mmkvWithID("aas", 2).encode(str, str2);
    }

    public static int getAbTestType() {
        return getInt("key_ab_tp", 0);
    }

    private static boolean getBoolean(String str, boolean z) {
        return MMKV.mmkvWithID("aab", 2).decodeBool(str, z);
    }

    public static boolean isFbEnabled() {
        return getBoolean("key_fb", true);
    }

    public static boolean isFbUser() {
        return getBoolean("key_fb_u", false);
    }

    private static float getFloat(String str, float z) {
        return MMKV.mmkvWithID("aaf", 2).decodeFloat(str, z);
    }

    public static boolean isFirstPermission() {
        return getBoolean("key_fst_per", true);
    }

    /**
     * Defaults to true, so the real-name check runs unless it has been disabled.
     */
    public static boolean isIcSign() {
        return getBoolean("key_ic_sign", true);
    }

    private static int getInt(String str, int i) {
        return MMKV.mmkvWithID("aai", 2).decodeInt(str, i);
    }

    public static int getLelCount() {
        return getInt("key_lel_cot", 0);
    }

    private static long getLong(String str, long j) {
        return MMKV.mmkvWithID("aal", 2).decodeLong(str, j);
    }

    public static String getOid() {
        return getString("key_oid", "");
    }

    /**
     * One flag per type, e.g. type 3 uses key "key_pm_allow3".
     */
    public static boolean isPmAllowed(int i) {
        return getBoolean("key_pm_allow" + i, false);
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

    private static String getString(String str, String str2) {
        return MMKV.mmkvWithID("aas", 2).decodeString(str, str2);
    }

    /**
     * Generated once and persisted. Later calls return the same UUID until the store is cleared.
     */
    public static String getOrCreateToken() {
        String string = getString("key_xh_tk", "");
        if (TextUtils.isEmpty(string)) {
            string = UUID.randomUUID().toString();
            putString("key_xh_tk", string);
        }
        return string;
    }

    public static boolean isUpdateMust() {
        return getBoolean("update_must", false);
    }

    private static void putBoolean(String str, boolean z) {
        MMKV.mmkvWithID("aab", 2).encode(str, z);
    }

    public static void clearFb() {
        putBoolean("key_fb", false);
    }

    public static void setFbUser(boolean z) {
        putBoolean("key_fb_u", z);
    }
    private static void putFloat(String str, float z) {
        MMKV.mmkvWithID("aaf", 2).encode(str, z);
    }

    public static void clearFirstPermission() {
        putBoolean("key_fst_per", false);
    }
    public static void setIcSign(boolean z) {
        putBoolean("key_ic_sign", z);
    }
}
