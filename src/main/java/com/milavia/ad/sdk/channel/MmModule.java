/*
 * Initializes MimoSdk with the app context, registering a new MmPidLoaderCreator as its init
 * callback. It turns debug logging on or off from the config, turns staging off, and returns that
 * creator.
 */
package com.milavia.ad.sdk.channel;

import com.milavia.ad.sdk.FunAdConfig;
import com.milavia.ad.sdk.internal.api.Module;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.miui.zeus.mimo.sdk.MimoSdk;

/**
 * Mm入口
 */
public class MmModule implements Module {
    @Override
    public PidLoaderCreator init(FunAdConfig config, String appKey) {
        MmPidLoaderCreator creator = new MmPidLoaderCreator();
        MimoSdk.init(config.appContext,creator);
        MimoSdk.setDebugOn(config.logEnabled);
        MimoSdk.setStagingOn(false);
        return creator;
    }
}
