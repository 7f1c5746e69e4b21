/*
 * Connects a game-side delegate interface to this app's game ad object through reflection. A
 * dynamic proxy implementing com.game.op.IDelegate forwards load, show, readiness and target calls
 * to the BaseAd from AdFactory.getGame. The proxy is handed to the AfDelegate singleton, obtained
 * through getsInstance, by calling its setFunDelegate method.
 */
package com.stack.ball.delegate;

import android.app.Activity;

import com.stack.ball.ads.AdFactory;
import com.stack.ball.ads.BaseAd;
import com.stack.ball.util.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AfDelegateBinder {

    public static void registerDelegate() {
        final BaseAd baseAd = AdFactory.getGame();
        InvocationHandler ih = new InvocationHandler() {
            @Override
            public Object invoke(Object o, Method method, Object[] args) {
                // Dispatch is by method name only, and arguments are cast directly to Activity and
                // String; any name not listed returns null.
                switch (method.getName()) {
                    case "setAfCallBack":
                        baseAd.setTarget(args[0]);
                        return null;
                    case "isInterstitialReady":
                        // The boolean result is boxed and returned to whoever called the proxy.
                        return baseAd.isInterstitialReady();
                    case "isRewardedAdReady":
                        return baseAd.isRewardedAdReady();
                    case "loadInterstitial":
                        baseAd.loadInterstitial((Activity) args[0],(String) args[1]);
                        return null;
                    case "loadRewardAd":
                        baseAd.loadRewardAd((Activity) args[0],(String) args[1]);
                        return null;
                    case "showInterstitial":
                        baseAd.showInterstitial((Activity) args[0],(String) args[1]);
                        return null;
                    case "showRewardAd":
                        baseAd.showRewardAd((Activity) args[0],(String) args[1]);
                        return null;
                }
                return null;
            }
        };
        try {
            // IDelegate is loaded with the same class loader as BaseAd, and the proxy is created
            // in that loader.
            final ClassLoader cl = BaseAd.class.getClassLoader();
            final Class<?> cls = cl.loadClass("com.game.op.IDelegate");
            final Object proxy = Proxy.newProxyInstance(cl,new Class[]{cls},ih);
            final Method m = ReflectUtil.findMethodByClassName("com.game.op.AfDelegate","getsInstance");
            final Object afDelegate = m.invoke(null);
            final Method delegateMethod = ReflectUtil.findMethod(afDelegate, "setFunDelegate",cls);
            delegateMethod.invoke(afDelegate, proxy);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
