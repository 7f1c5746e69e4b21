package com.stack.ball.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;

public class HtmlLinkUtil {
    public static SpannableStringBuilder linkifyScheme(String html, Html.ImageGetter paramImageGetter,
                                                       final String schemeName,
                                                       LinkClickListener paramLinkOnClearListener) {
        // The cast depends on fromHtml returning a SpannableStringBuilder.
        SpannableStringBuilder localSpannableStringBuilder = (SpannableStringBuilder) Html.fromHtml(html, paramImageGetter, null);
        int i = localSpannableStringBuilder.length();
        Object[] arrayOfObject = localSpannableStringBuilder.getSpans(0, i, URLSpan.class);
        // Loops over a snapshot array, so adding and removing spans inside the loop is allowed.
        for (Object o : arrayOfObject) {
            String link = ((URLSpan) o).getURL();
            if (link.startsWith(schemeName + "://")) {
                //协议
                String finalURL = link.substring(schemeName.length() + 3);
                // Reuses the original span's start, end and flags, so the text looks unchanged.
                localSpannableStringBuilder.setSpan(new URLSpan(finalURL) {
                    public void onClick(View view) {
                        paramLinkOnClearListener.onLinkClick(getURL());
                    }
                }, localSpannableStringBuilder.getSpanStart(o), localSpannableStringBuilder
                        .getSpanEnd(o), localSpannableStringBuilder.getSpanFlags(o));
                localSpannableStringBuilder.removeSpan(o);
            }
        }
        return localSpannableStringBuilder;
    }

    public interface LinkClickListener {
        void onLinkClick(String paramString);
    }
}
