/*
 * Checks the posts EventReporter sends. Each event is a POST whose body is a JSON array of one
 * report, with key k, time ts and an optional value co. It goes to the behavior endpoint with the
 * query params app, lic, i6, appv, appvn and ct. A pm state of zero is sent only once per type,
 * while other states are sent every time.
 */
package com.stack.ball.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stack.ball.AppTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class EventReporterTest extends AppTest {

    /**
     * Parses the body and requires exactly one report in it.
     */
    private JSONObject onlyReport(Request request) throws Exception {
        JSONArray array = new JSONArray(body(request));
        assertEquals(1, array.length());
        return array.getJSONObject(0);
    }

    @Test
    public void eventIsPostedToTheBehaviourUrlWithTheAppParams() throws Exception {
        // Read before the call, so ts can be checked as not earlier than it.
        long before = System.currentTimeMillis();
        EventReporter.reportEvent("abc");
        await(() -> requests.size() == 1);
        Request request = requests.get(0);
        HttpUrl url = request.url();
        assertEquals("POST", request.method());
        // Removing the query leaves the bare endpoint.
        assertEquals("https://evt-game.platform.example/behavior", url.newBuilder().query(null).build().toString());
        assertEquals("com.compete.in.speed.master", url.queryParameter("app"));
        assertEquals("com.nx.game.best.shell_n", url.queryParameter("lic"));
        // i6 is only ever 0 or 1.
        assertTrue(url.queryParameter("i6").matches("[01]"));
        assertEquals("5", url.queryParameter("appv"));
        assertEquals("1.0", url.queryParameter("appvn"));
        assertEquals("1", url.queryParameter("ct"));
        JSONObject report = onlyReport(request);
        assertEquals("abc", report.getString("k"));
        assertTrue(report.getLong("ts") >= before);
    }

    @Test
    public void eventWithValueCarriesIt() throws Exception {
        EventReporter.reportEventWithValue("s_ic", "3");
        await(() -> requests.size() == 1);
        JSONObject report = onlyReport(requests.get(0));
        assertEquals("s_ic", report.getString("k"));
        assertEquals("3", report.getString("co"));
    }

    @Test
    public void zeroPmStateGoesOncePerType() throws Exception {
        // Of these five calls the repeated (3, 0) is dropped, leaving four posts, two of them with
        // co 0.
        EventReporter.reportPmState(3, 0);
        EventReporter.reportPmState(3, 0);
        EventReporter.reportPmState(4, 0);
        EventReporter.reportPmState(3, 1);
        EventReporter.reportPmState(3, 1);
        await(() -> requests.size() == 4);
        // Settling after the fourth arrives makes sure no fifth follows.
        settle();
        assertEquals(4, requests.size());
        int zeros = 0;
        for (Request request : requests) {
            JSONObject report = onlyReport(request);
            assertEquals("pm", report.getString("k"));
            zeros += report.getInt("co") == 0 ? 1 : 0;
        }
        assertEquals(2, zeros);
    }
}
