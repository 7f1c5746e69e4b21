package com.stack.ball.ads;

import com.stack.ball.ads.provider.BannerProvider;
import com.stack.ball.ads.provider.BonusAd;
import com.stack.ball.ads.provider.GameAd;
import com.stack.ball.ads.provider.SplashAd;
import com.stack.ball.ads.provider.StaticInterstitialAd;

import java.util.HashMap;

/**
 * Creates one BaseAd per type key on first use and caches it, so each getter always returns the
 * same instance with its callback and target. The HashMap is unsynchronised, so use it from a
 * single thread.
 */
public class AdFactory {
    private static HashMap<String, BaseAd> adCache = new HashMap<>();

    public static BaseAd getBanner() {
        return getByType(CGBannerKey);
    }

    public static BaseAd getBonus() {
        return getByType(CGBonusKey);
    }

    private static final String CGBannerKey = "banner";
    private static final String CGAppOpenKey = "splash";
    private static final String CGGameKey = "game";
    private static final String CGBonusKey = "bonus";
    private static final String staticInterstitialADKey = "static_is";

    /**
     * A null type throws NullPointerException at the switch. A key not listed above returns null.
     */
    public static BaseAd getByType(String type) {
        BaseAd ad = adCache.get(type);
        if (ad == null) {
            switch (type) {
                case CGBannerKey:
                    ad = new BannerProvider();
                    break;
                case CGAppOpenKey:
                    ad = new SplashAd();
                    break;
                case CGGameKey:
                    ad = new GameAd();
                    break;
                case CGBonusKey:
                    ad = new BonusAd();
                    break;
                case staticInterstitialADKey:
                    ad = new StaticInterstitialAd();
                    break;
            }
            adCache.put(type, ad);
        }
        return ad;
    }

    public static BaseAd getGame() {
        return getByType(CGGameKey);
    }

    public static BaseAd getSplash() {
        return getByType(CGAppOpenKey);
    }

    public static BaseAd getStaticInterstitial() {
        return getByType(staticInterstitialADKey);
    }

}
