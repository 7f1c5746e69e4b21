/*
 * Wraps the Mimo TextureVideoView in a FrameLayout that starts playback once prepared, loops it,
 * and ties it to the lifecycle of one activity class. prepareVideo sets the path and the prepared
 * and completion listeners. startVideo applies the global sound setting and starts playback.
 * bindActivity registers application-wide lifecycle callbacks that pause on pause or stop, act on
 * resume, and unregister on destruction. Both startVideo and bindActivity return at once while the
 * layout has no parent, so they must be called after it is attached.
 */
package com.milavia.ad.sdk.channel.model.mm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.ad.sdk.FunAdSdk;
import com.milavia.ad.sdk.channel.mm.R;
import com.milavia.ad.sdk.internal.api.utils.LogPrinter;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

@SuppressWarnings("unused")
public class MmNativeVideoLayout extends FrameLayout {

    private TextureVideoView mVideoView;
    /**
     * The application holding the current callbacks is kept so the same object can later be
     * unregistered from it.
     */
    private Application mBindApplication;
    private Application.ActivityLifecycleCallbacks mLifecycleCall;

    public MmNativeVideoLayout(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public MmNativeVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        inflate(context, R.layout.fun_mm_native_layout_video, this);
        mVideoView = findViewById(R.id.mm_video_view);
    }

    public void bindActivity(Activity activity){
        if (getParent() == null) return;

        // Activities are matched by canonical class name, so any instance of that class triggers
        // the callbacks, not only the activity passed here.
        final String bindName = activity.getClass().getCanonicalName();
        // The previous callbacks are unregistered first, so repeated binds leave only one
        // registered.
        if (mBindApplication != null && mLifecycleCall != null) {
            mBindApplication.unregisterActivityLifecycleCallbacks(mLifecycleCall);
        }
        mBindApplication = activity.getApplication();
        mLifecycleCall = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), bindName) && mVideoView != null) {
                    if(mVideoView.isPlaying()) {
                        mVideoView.pause();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // The call on the video view is wrapped so that any exception is logged and
                // dropped instead of escaping the lifecycle dispatch.
                if (TextUtils.equals(activity.getClass().getCanonicalName(), bindName) && !mVideoView.isPlaying()) {
                    try {
                        mVideoView.v();
                    } catch (Exception e) {
                        LogPrinter.d("mm video exception : %s", e.getMessage());
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (TextUtils.equals(activity.getClass().getCanonicalName(), bindName) && mVideoView != null) {
                    if(mVideoView.isPlaying()) {
                        mVideoView.pause();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Destroying the bound activity class unregisters the callbacks, but the fields
                // keep their values; a later bind unregisters them again before replacing them.
                if (TextUtils.equals(activity.getClass().getCanonicalName(), bindName)) {
                    if (mBindApplication != null && mLifecycleCall != null) {
                        mBindApplication.unregisterActivityLifecycleCallbacks(mLifecycleCall);
                    }
                }
            }
        };
        mBindApplication.registerActivityLifecycleCallbacks(mLifecycleCall);
    }

    public void prepareVideo(String url) {

        mVideoView.setVideoPath(url);
        // Playback starts as soon as the player is prepared, and restarting on completion makes
        // the video loop.
        mVideoView.setOnPreparedListener(mp -> {
            if (!mp.isPlaying()) {
                mp.start();
            }
        });
        mVideoView.setOnCompletionListener(MediaPlayer::start);
    }

    public void startVideo(){
        if (getParent() == null) return;

        // Volume is all or nothing: 1 when video sound is enabled, otherwise 0.
        float volume = FunAdSdk.getFunAdConfig().isVideoSoundEnable? 1f: 0;
        mVideoView.setVolume(volume);
        mVideoView.start();
    }
}
