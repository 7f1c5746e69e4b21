package g.a.a.c;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player library's view: it decodes nothing and keeps the play state its
 * calls set (y starts, n pauses, q resumes, p releases).
 */
public class g_2<P> extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private int playState = STATE_IDLE;

    public g_2(Context context) {
        super(context);
    }

    public void setAssetFileDescriptor(AssetFileDescriptor descriptor) {
    }

    public void setPlayerFactory(c_2 factory) {
    }

    public void setScreenScaleType(int type) {
    }

    public void setLooping(boolean looping) {
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public void y() {
        playState = STATE_PLAYING;
    }

    public void n() {
        if (playState == STATE_PLAYING) {
            playState = STATE_PAUSED;
        }
    }

    public void q() {
        if (playState == STATE_PAUSED) {
            playState = STATE_PLAYING;
        }
    }

    public void p() {
        playState = STATE_IDLE;
    }
}
