/*
 * Gates ads on the stored level count and bumps that count, reporting each new level as an ad
 * event, so the third advance from zero is reported as "lev3".
 */
package com.stack.ball.level;

import com.stack.ball.Agreement;
import com.stack.ball.ads.AdReporter;
import com.stack.ball.util.SettingsStore;

public class LevelManager {
    public static boolean canShowAd() {
        int levelCount = SettingsStore.getLevelCount();
        boolean primaryPackage = Agreement.PackageConfig.primaryPackage.equals("com.app.rescuecut");
        // For that one package, ads start once the count passes 2, so counts 0, 1 and 2 return
        // false; every other package may show ads from the start.
        if (primaryPackage) {
            return levelCount > 2;
        }
        return true;
    }

    public static void advanceLevel() {
        int nextLevelCount = SettingsStore.getLevelCount() + 1;
        SettingsStore.setLevelCount(nextLevelCount);
        AdReporter.reportAdEvent("lev" + nextLevelCount);
    }
}
