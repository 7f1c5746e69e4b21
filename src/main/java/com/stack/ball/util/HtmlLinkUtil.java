/*
 * Parses HTML into a spannable. Each link whose URL starts with schemeName plus "://" is replaced
 * by a span that strips that prefix and, on click, calls the listener instead of opening the URL.
 * Other links stay unchanged.
 */
package com.stack.ball.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;

public class HtmlLinkUtil {
    public static SpannableStringBuilder linkifyScheme(String html, Html.ImageGetter imageGetter,
                                                       final String schemeName,
                                                       LinkClickListener linkClickListener) {
        // The cast relies on Html.fromHtml returning a SpannableStringBuilder.
        SpannableStringBuilder builder = (SpannableStringBuilder) Html.fromHtml(html, imageGetter, null);
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            String link = span.getURL();
            if (link.startsWith(schemeName + "://")) {
                //协议
                String url = link.substring(schemeName.length() + 3);
                builder.setSpan(new URLSpan(url) {
                    public void onClick(View view) {
                        linkClickListener.onLinkClick(getURL());
                    }
                }, builder.getSpanStart(span), builder
                        .getSpanEnd(span), builder.getSpanFlags(span));
                builder.removeSpan(span);
            }
        }
        return builder;
    }

    public interface LinkClickListener {
        void onLinkClick(String url);
    }
}
