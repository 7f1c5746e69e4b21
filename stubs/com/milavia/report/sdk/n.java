package com.milavia.report.sdk;

import android.content.Context;

/**
 * Stand-in for the reporting SDK's start request (a reporting service, not rebuilt here): it only
 * keeps what the builder was given, for the log.
 */
public class n {
    private final String given;

    private n(String given) {
        this.given = given;
    }

    @Override
    public String toString() {
        return given;
    }

    public static class a_2 {
        private final StringBuilder given = new StringBuilder();

        public a_2(Context context) {
            given.append("package=").append(context.getPackageName());
        }

        public a_2 e(String value) {
            given.append(", e=").append(value);
            return this;
        }

        public a_2 d(boolean value) {
            given.append(", d=").append(value);
            return this;
        }

        public a_2 b(int value) {
            given.append(", b=").append(value);
            return this;
        }

        public a_2 c(boolean value) {
            given.append(", c=").append(value);
            return this;
        }

        public n a() {
            return new n(given.toString());
        }
    }
}
