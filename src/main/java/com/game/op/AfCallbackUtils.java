/*
 * Static hooks that take a callback and return at once; nothing here stores the callback or
 * reaches AfDelegate, so calling them changes no state.
 */
package com.game.op;

// Callback hooks; all of them are no-ops.
public final class AfCallbackUtils {
    public static void attachCallback(IAfCallBack iAfCallBack) {}

    public static void detachCallback(IAfCallBack iAfCallBack) {}

    public static void registerCallback(IAfCallBack iAfCallBack) {}

    public static void unregisterCallback(IAfCallBack iAfCallBack) {}

    public static void notifyCallback(IAfCallBack iAfCallBack) {}

    public static void releaseCallback(IAfCallBack iAfCallBack) {}
}
