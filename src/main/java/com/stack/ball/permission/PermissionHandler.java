/*
 * Runs the phone-state and fine-location permission request through EasyPermissions and tells the
 * caller when to continue. The caller must forward onRequestPermissionsResult and activity results
 * here. A phone-state grant starts reporting. A location answer, granted or denied, triggers
 * onGranted, so the flow goes on even without location.
 */
package com.stack.ball.permission;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.compete.in.speed.master.R;
import com.milavia.report.sdk.o;
import com.stack.ball.stats.EventReporter;
import com.stack.ball.util.SettingsStore;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PermissionHandler implements EasyPermissions.PermissionCallbacks {
    private final Activity activity;
    private final OnGrantedListener callback;

    public PermissionHandler(Activity activity, OnGrantedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private void notifyGranted() {
        this.callback.onGranted();
    }

    private void startReport() {
        o.a().h();
    }

    /**
     * Handles only request code 16061 and checks storage write permission when returning from
     * another screen. If it is denied, the state is reported and the activity closes when an
     * update is mandatory. Reporting then starts if phone state is granted by now.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 16061) {
            boolean isGranted = EasyPermissions.hasPermissions(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (!isGranted) {

                EventReporter.reportPmState(1, 1);
                if (SettingsStore.isUpdateMust()) {
                    this.activity.finish();
                }
            }
            if (EasyPermissions.hasPermissions(this.activity, "android.permission.READ_PHONE_STATE")) {
                startReport();
            }
        }
    }

    public void onRationaleDenied(int requestCode) {
    }

    public void onRationaleAccepted(int requestCode) {

        // Accepting the rationale calls onGranted directly, without waiting for a permission
        // answer.
        notifyGranted();
    }

    public void requestPermissions() {
        String[] perms = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};
        // When both are already granted, reporting starts and the caller goes on without any
        // dialog.
        if (EasyPermissions.hasPermissions(this.activity, perms)) {
            startReport();
            notifyGranted();
            return;
        }
        // Request code 10 identifies this request; answers come back through
        // onRequestPermissionsResult to the callbacks below.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this.activity, 10, perms)
                .setRationale(R.string.permission_hint)
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .setTheme(R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                .build());

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied location still lets the caller go on; a denial of phone state alone does
        // nothing here.
        if (perms.contains("android.permission.ACCESS_FINE_LOCATION")) {
            notifyGranted();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This and onPermissionsDenied can both run for one answer, as when phone state is granted
        // but location is denied.
        if (perms.contains("android.permission.READ_PHONE_STATE")) {
            startReport();
        }
        if (perms.contains("android.permission.ACCESS_FINE_LOCATION")) {
            notifyGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
