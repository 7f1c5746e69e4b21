/*
 * Checks permissions, requests them, and passes the split results to receivers that implement
 * PermissionCallbacks.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyPermissions, whose served AAR needs appcompat and its own generated R: checks
 * permissions, shows the rationale dialog when one is due, requests, and splits the results into
 * granted and denied for the callbacks.
 */
public final class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks at once, or first shows the rationale when the system says one is due for any of the
     * permissions; the activity hears the rationale's answer when it implements
     * RationaleCallbacks.
     */
    public static void requestPermissions(PermissionRequest request) {
        // EasyPermissions reports permissions that are already held as granted without asking;
        // this stub goes on to the rationale check or the system request even when all are held.
        Activity activity = request.activity;
        boolean rationaleDue = false;
        for (String perm : request.perms) {
            rationaleDue |= activity.shouldShowRequestPermissionRationale(perm);
        }
        if (!rationaleDue) {
            activity.requestPermissions(request.perms, request.requestCode);
            return;
        }
        new AlertDialog.Builder(activity, request.theme)
                .setMessage(request.rationale)
                .setCancelable(false)
                .setPositiveButton(request.positiveButtonText, (dialog, which) -> {
                    if (activity instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) activity).onRationaleAccepted(request.requestCode);
                    }
                    activity.requestPermissions(request.perms, request.requestCode);
                })
                .setNegativeButton(request.negativeButtonText, (dialog, which) -> {
                    if (activity instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) activity).onRationaleDenied(request.requestCode);
                    }
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // No @AfterPermissionGranted methods run here, unlike EasyPermissions once nothing is
        // denied.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
