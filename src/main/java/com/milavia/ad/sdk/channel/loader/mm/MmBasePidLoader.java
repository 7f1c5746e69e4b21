/*
 * Shared base for the Mm loaders that makes every load wait for SDK initialization. loadInternal
 * is final: it reports load start, then fails with an init error if the creator is missing or has
 * not seen init success. Otherwise it hands off to the subclass's loadAfterReportStart.
 */
package com.milavia.ad.sdk.channel.loader.mm;

import android.content.Context;

import com.milavia.ad.sdk.FunAdSlot;
import com.milavia.ad.sdk.FunAdType;
import com.milavia.ad.sdk.channel.MmPidLoaderCreator;
import com.milavia.ad.sdk.internal.api.ReporterPidLoader;
import com.milavia.ad.sdk.internal.api.config.Ssp;

/**
 * Mm 抽象adpter
 */
public abstract class MmBasePidLoader<A> extends ReporterPidLoader<A> {
    private final MmPidLoaderCreator mLoaderCreator;

    public MmBasePidLoader(FunAdType type, Ssp.Pid pid, MmPidLoaderCreator mLoaderCreator) {
        super(type,pid);
        this.mLoaderCreator = mLoaderCreator;
    }

    public MmBasePidLoader(FunAdType type, Ssp.Pid pid, boolean showOnLoad, MmPidLoaderCreator mLoaderCreator) {
        super(type, pid, showOnLoad);
        this.mLoaderCreator = mLoaderCreator;
    }

    private boolean isSdkInitFinish() {
        return mLoaderCreator != null && mLoaderCreator.isSdkInitComplete();
    }

    @Override
    protected final void loadInternal(Context appContext, FunAdSlot slot) {
        // Start is reported before the init check, so a load rejected for init still has a
        // matching start event before its error.
        onLoadStart(slot);
        if (!isSdkInitFinish()) {
            onError("sdk init err");
            return;
        }
        loadAfterReportStart(appContext, slot);
    }

    protected abstract void loadAfterReportStart(Context appContext, FunAdSlot slot);

}
