package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity (a host, not rebuilt here): a plain activity, the
 * launcher, that the app's lifecycle tracker builds the launch flow on.
 */
public class UnityPlayerActivity extends Activity {
}
