/*
 * Carries one request from its builder to EasyPermissions.requestPermissions.
 */
package pub.devrel.easypermissions;

import android.app.Activity;

/**
 * Stand-in for EasyPermissions' request: the permissions, the request code and the rationale
 * dialog's text and theme.
 */
public final class PermissionRequest {
    final Activity activity;
    final int requestCode;
    final String[] perms;
    final String rationale;
    final String positiveButtonText;
    final String negativeButtonText;
    final int theme;

    private PermissionRequest(Builder builder) {
        activity = builder.activity;
        requestCode = builder.requestCode;
        perms = builder.perms;
        rationale = builder.rationale;
        positiveButtonText = builder.positiveButtonText;
        negativeButtonText = builder.negativeButtonText;
        theme = builder.theme;
    }

    public static final class Builder {
        private final Activity activity;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;
        private int theme;

        public Builder(Activity activity, int requestCode, String... perms) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(int resId) {
            rationale = activity.getString(resId);
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Unset texts stay null here, whereas EasyPermissions fills in its default rationale and
         * its OK and Cancel button labels.
         */
        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
