package com.stack.ball.util;

import android.view.View;

public class ViewUtil {
    /**
     * True once the view is attached to a window.
     */
    public static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }
}
