package com.stack.ball.ui2;

import android.graphics.drawable.Drawable;
import android.text.Html;

// images in the html text are not loaded
public final class EmptyImageGetter implements Html.ImageGetter {
    /**
     * Shared singleton with no state. Every img source gets null, so nothing is fetched.
     */
    public static final EmptyImageGetter INSTANCE=new EmptyImageGetter();
    private EmptyImageGetter(){}
    @Override
    public Drawable getDrawable(String source) {
        return null;
    }
}
