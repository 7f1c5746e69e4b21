/*
 * Sends requests through HttpRequester to a MockWebServer and records every listener callback,
 * marking answers that come off the main thread. It checks how query parameters are joined and
 * encoded, the JSON post body, and how the ret/data/msg and responseHeader/response envelopes
 * become success or error codes. The shared client is set to null before the server starts in each
 * test.
 */
package com.stack.ball.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.stack.ball.AppTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Requests through the shared client to a server of the test's own on loopback. */
public class HttpRequesterTest extends AppTest {
    private final MockWebServer server = new MockWebServer();

    /**
     * Events go into a CopyOnWriteArrayList because answers may be recorded on other threads than
     * the test's. Answers off the main thread get a prefix, so an exact match proves main-thread
     * delivery.
     */
    static class Listener implements ResponseListener {
        final List<String> events = new CopyOnWriteArrayList<>();

        private void answer(String event) {
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off main: ") + event);
        }

        public void onStart(String url) { events.add("start " + url); }

        public void onSuccess(JSONObject response, String url) { answer("success " + url + " " + response); }

        public void onError(String url, String error) { answer("error " + url + " " + error); }
    }

    @Before
    public void startServer() throws Exception {
        setSharedClient(null);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one body and sends a GET tagged req, then returns the event after start, or null when
     * none came.
     */
    private String answerGet(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        Listener listener = new Listener();
        HttpRequester.get(server.url("/a?x=1").toString(), "req", listener);
        // onStart has already run, with the tag, by the time get returns.
        assertEquals("start req", listener.events.get(0));
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS) != null);
        settle();
        return listener.events.size() > 1 ? listener.events.get(1) : null;
    }

    @Test
    public void getJoinsEncodedParamsAndAnswersOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":\"200\",\"data\":{\"n\":1}}"));
        Listener listener = new Listener();
        String url = server.url("/p?x=1").toString();
        HttpRequester.getWithParams(url, Collections.singletonMap("q", "a b&c"), "", listener);
        // The space becomes + and & becomes %26, and the parameter is joined with & because the
        // URL already has a query.
        String joined = url + "&q=a+b%26c";
        assertEquals("start " + joined, listener.events.get(0));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/p?x=1&q=a+b%26c", request.getPath());
        await(() -> listener.events.size() == 2);
        // Success passes only the data object, and with an empty tag the URL is the reported name.
        assertEquals("success " + joined + " {\"n\":1}", listener.events.get(1));
        // The shared client carries a RequestInterceptor.
        assertTrue(HttpRequester.ClientHolder.getClient().interceptors().stream()
                .anyMatch(i -> i instanceof RequestInterceptor));
    }

    @Test
    public void postSendsTheJsonAndReadsTheHeaderEnvelope() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"responseHeader\":{\"status\":\"200\"},\"response\":{\"ok\":true}}"));
        Listener listener = new Listener();
        HttpRequester.postJson(server.url("/b").toString(), "[{\"k\":\"x\"}]", "post", listener);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("[{\"k\":\"x\"}]", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        await(() -> listener.events.size() == 2);
        // The post succeeds with only the response object, under the tag post.
        assertEquals("success post {\"ok\":true}", listener.events.get(1));
    }

    @Test
    public void envelopeBranchesAndErrorCodes() throws Exception {
        // A non-200 header status gives that code, and a non-200 ret adds its msg. A body with
        // neither field, or ret -1, gives -1, and text that isn't JSON gives -101.
        assertEquals("error req 500", answerGet("{\"responseHeader\":{\"status\":\"500\"}}"));
        assertEquals("error req 500,msg:busy", answerGet("{\"ret\":\"500\",\"msg\":\"busy\"}"));
        assertEquals("error req -1", answerGet("{\"data\":{}}"));
        assertEquals("error req -1", answerGet("{\"ret\":\"-1\"}"));
        assertEquals("error req -101", answerGet("not json"));

        // With the server shut down the connection fails, which gives -103.
        server.shutdown();
        Listener listener = new Listener();
        HttpRequester.get(server.url("/gone").toString(), "req", listener);
        await(() -> listener.events.size() == 2);
        assertEquals("error req -103", listener.events.get(1));
    }
}
