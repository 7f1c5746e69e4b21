package com.stack.ball.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts the shown number from one value to another over the set duration.
 */
public class NumberAnimTextView extends TextView {
    private long duration;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Shows from at once and to when the animation ends; in between, the value with two decimals.
     */
    public void setNumberString(String from, String to) {
        final BigDecimal start = new BigDecimal(from);
        final BigDecimal gap = new BigDecimal(to).subtract(start);
        setText(from);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setText(start.add(gap.multiply(
                BigDecimal.valueOf(a.getAnimatedFraction()))).setScale(2, RoundingMode.HALF_UP).toPlainString()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(to);
            }
        });
        animator.start();
    }
}
