package com.stack.ball;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under Robolectric, its host here (README): the app is created from the
 * manifest, the launcher activity is launched, and what shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("launched: " + activity.getClass().getName());
        System.out.println("dialog: " + shadowOf(dialog).getTitle());
        System.out.println("buttons: " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + " | " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
    }
}
