/*
 * Checks AdReporter through the lines it logs under the report-sdk tag: shows and clicks carry a
 * platform taken from the unit name, events carry their name, and the start's request carries the
 * package and the stored token.
 */
package com.stack.ball.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stack.ball.AppTest;
import com.stack.ball.util.SettingsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class AdReporterTest extends AppTest {

    private static List<String> reported() {
        return ShadowLog.getLogsForTag("report-sdk").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void showsAndClicksCarryThePlatformOfTheUnitsPrefix() {
        // Each pair holds a unit name and its expected platform; a name with none of the known
        // prefixes, like the numeric one, gets unKnow.
        String[][] cases = {{"gdt_1", "gdt"}, {"ks_1", "ks"}, {"csj_banner", "csj"}, {"jy_1", "jy"},
                {"baidu_1", "baidu"}, {"6011003649-1926058687", "unKnow"}};
        for (String[] unit : cases) {
            AdReporter.reportAdShow(unit[0], "id");
        }
        AdReporter.reportAdClick("csj_banner", "id2");
        List<String> reported = reported();
        for (String[] unit : cases) {
            assertTrue(reported.contains("show: " + unit[1] + ", id"));
        }
        assertTrue(reported.contains("click: csj, id2"));
    }

    @Test
    public void eventsAndTheAdRequestReachTheReportingSdk() {
        AdReporter.reportAdEvent("lev7");
        assertTrue(reported().contains("event: lev7"));
        // The start sent the request with the stored user token.
        String token = SettingsStore.getOrCreateToken();
        assertEquals(token, AdReporter.userId);
        // The start line names the package and carries the token as e.
        assertTrue(reported().contains("start: package=com.compete.in.speed.master, e=" + token
                + ", d=false, b=20018, c=true"));
    }
}
