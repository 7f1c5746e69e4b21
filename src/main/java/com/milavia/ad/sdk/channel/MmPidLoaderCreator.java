/*
 * Maps a placement's type string to the matching Mm loader and also serves as the MimoSdk init
 * callback, recording success in an atomic flag. Every loader it creates keeps this creator and
 * checks isSdkInitComplete before each load, so a load goes ahead only after success has fired. A
 * failed init only logs and leaves the flag false.
 */
package com.milavia.ad.sdk.channel;

import com.milavia.ad.sdk.channel.loader.mm.MmBannerLoader;
import com.milavia.ad.sdk.channel.loader.mm.MmInterstitialLoader;
import com.milavia.ad.sdk.channel.loader.mm.MmNativeExpressLoader;
import com.milavia.ad.sdk.channel.loader.mm.MmNativeUnifiedLoader;
import com.milavia.ad.sdk.channel.loader.mm.MmNativeVideoExpressLoader;
import com.milavia.ad.sdk.channel.loader.mm.MmRewardVideoLoader;
import com.milavia.ad.sdk.internal.api.PidLoader;
import com.milavia.ad.sdk.internal.api.PidLoaderCreator;
import com.milavia.ad.sdk.internal.api.config.Ssp;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.miui.zeus.mimo.sdk.MimoSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * mm广告位creator, 接收mm sdk初始化回调, 创建realLoader
 */
public class MmPidLoaderCreator implements PidLoaderCreator,MimoSdk.InitCallback {
    /**
     * Written by the init callback and read by the loaders. The flag only ever moves from false to
     * true.
     */
    private final AtomicBoolean isXmSdkInitFinish = new AtomicBoolean(false);

    @Override
    public PidLoader create(Ssp.Pid pid) {
        // Any type string outside these six returns null, so callers must handle getting no
        // loader.
        switch (pid.type){
            case "mmBanner":
                return new MmBannerLoader(pid,this);
            case "mmInterstitial":
                return new MmInterstitialLoader(pid,this);
            case "mmNativeVideo":
                return new MmNativeVideoExpressLoader(pid,this);
            case "mmRewardVideo":
                return new MmRewardVideoLoader(pid,this);
            case "mmNative":
                return new MmNativeUnifiedLoader(pid,this);
            case "mmNativeExpress":
                return new MmNativeExpressLoader(pid,this);
            default:
                return null;
        }
    }

    @Override
    public void success() {
        isXmSdkInitFinish.set(true);
        LogPrinter.d("Mm sdk init success.");
    }

    @Override
    public void fail(int code, String msg) {
        // There is no retry and the flag is not changed, so every later load reports the base
        // class's init error.
        LogPrinter.d("Mm sdk init fail code : %d, mes : %s .", code, msg);
    }

    public boolean isSdkInitComplete() {
        return isXmSdkInitFinish.get();
    }
}
