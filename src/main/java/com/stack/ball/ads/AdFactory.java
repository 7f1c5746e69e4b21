/*
 * Lazily creates one BaseAd provider per type key and caches it in a static map. Every getter for
 * the same key returns the same instance, so its callback and target are shared by all callers.
 * The named getters only pass fixed keys to getByType.
 */
package com.stack.ball.ads;

import com.stack.ball.ads.provider.BannerProvider;
import com.stack.ball.ads.provider.BonusAd;
import com.stack.ball.ads.provider.GameAd;
import com.stack.ball.ads.provider.SplashAd;
import com.stack.ball.ads.provider.StaticInterstitialAd;

import java.util.HashMap;

public class AdFactory {
    /**
     * Keyed by the type strings below; entries are never removed.
     */
    private static HashMap<String, BaseAd> adCache = new HashMap<>();

    public static BaseAd getBanner() {
        return getByType(bannerKey);
    }

    public static BaseAd getBonus() {
        return getByType(bonusKey);
    }

    private static final String bannerKey = "banner";
    private static final String splashKey = "splash";
    private static final String gameKey = "game";
    private static final String bonusKey = "bonus";
    private static final String staticInterstitialKey = "static_is";

    /**
     * An unrecognised key leaves ad null, stores null and returns null; because get still yields
     * null, the switch runs again on each later call. A null key throws NullPointerException at
     * the switch.
     */
    public static BaseAd getByType(String type) {
        BaseAd ad = adCache.get(type);
        if (ad == null) {
            switch (type) {
                case bannerKey:
                    ad = new BannerProvider();
                    break;
                case splashKey:
                    ad = new SplashAd();
                    break;
                case gameKey:
                    ad = new GameAd();
                    break;
                case bonusKey:
                    ad = new BonusAd();
                    break;
                case staticInterstitialKey:
                    ad = new StaticInterstitialAd();
                    break;
            }
            adCache.put(type, ad);
        }
        return ad;
    }

    public static BaseAd getGame() {
        return getByType(gameKey);
    }

    public static BaseAd getSplash() {
        return getByType(splashKey);
    }

    public static BaseAd getStaticInterstitial() {
        return getByType(staticInterstitialKey);
    }

}
