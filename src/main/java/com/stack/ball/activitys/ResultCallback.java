package com.stack.ball.activitys;

/**
 * Hands an event and its content back to the caller.
 */
public interface ResultCallback<T> {
    void onResult(String event, T content);
}
