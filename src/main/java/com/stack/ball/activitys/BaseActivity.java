/*
 * Base for activities: onCreate inflates getLayoutId, applies the title-bar choice and then calls
 * initViews, so subclasses only supply these four hooks.
 */
package com.stack.ball.activitys;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

/**
 * Sets the content from getLayoutId, shows or hides the action bar with getTitleText, then calls
 * initViews.
 */
public abstract class BaseActivity extends Activity {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public abstract String getTitleText();

    public abstract boolean showTitleBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActionBar actionBar = getActionBar();
        // getActionBar is null under a theme without an action bar, and then both title hooks are
        // skipped.
        if (actionBar != null) {
            if (showTitleBar()) {
                actionBar.setTitle(getTitleText());
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        // Runs after setContentView, so the layout's views can be found.
        initViews();
    }
}
