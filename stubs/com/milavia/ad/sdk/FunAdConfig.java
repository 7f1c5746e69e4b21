/*
 * Each builder setter ignores its argument, and build returns an empty config.
 */
package com.milavia.ad.sdk;

import android.app.Application;

/**
 * Stand-in for the ad SDK's configuration: the placeholder ads need none of its values.
 */
public final class FunAdConfig {

    private FunAdConfig() {
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setUseTextureView(boolean use) {
            return this;
        }

        public Builder setVideoSoundEnable(boolean enable) {
            return this;
        }

        public Builder setVideoDataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public FunAdConfig build() {
            return new FunAdConfig();
        }
    }
}
