package com.stack.ball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavia.ad.sdk.FunAdSdk;
import com.stack.ball.ads.AdConfig;

import com.stack.ball.net.HttpRequester;
import com.stack.ball.util.SettingsStore;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Runs each test on the app as Robolectric creates it from the manifest. Requests of the shared
 * HTTP client are kept here and answered with an empty 200, so no test reaches the fixed hosts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final List<Request> requests = new CopyOnWriteArrayList<>();

    @Before
    public void keepRequestsHere() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create("{}", null)).build();
        }).build();
        setSharedClient(client);
    }

    protected static void setSharedClient(OkHttpClient client) throws Exception {
        Field field = HttpRequester.ClientHolder.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(null, client);
    }

    /** Lets background tasks post their work, then runs what is due on the main thread. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static void settle() throws InterruptedException {
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    /** The bodies of the event reports sent so far. */
    protected String reports() throws Exception {
        StringBuilder all = new StringBuilder();
        for (Request request : requests) {
            all.append(body(request));
        }
        return all.toString();
    }

    /** Launches the game with consent already stored, so the flow goes straight to the splash. */
    protected static Activity launchConsented() {
        SettingsStore.setOk();
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Waits out the start's preload, 5 s after consent, until the static, interstitial and reward slots are ready. */
    protected static void preload() throws Exception {
        settle();
        advance(5000);
        await(() -> FunAdSdk.getAdFactory().isAdReady(AdConfig.staticSlotId)
                && FunAdSdk.getAdFactory().isAdReady(AdConfig.interstitialSlotId)
                && FunAdSdk.getAdFactory().isAdReady(AdConfig.rewardSlotId));
    }

    /** Taps the full-screen ad once it shows, which closes it. */
    protected static void tapFullScreenAd() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        settle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
