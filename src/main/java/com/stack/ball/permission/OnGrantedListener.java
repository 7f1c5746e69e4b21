/*
 * Called by PermissionHandler when the caller may go on past the permission step.
 */
package com.stack.ball.permission;

public interface OnGrantedListener {
    void onGranted();
}
