/*
 * Tests PermissionHandler on a bare activity, with a callback that counts continuations in
 * granted. It checks that held permissions start reporting and continue at once, and that missing
 * ones are requested directly or after the rationale dialog. It also checks how phone and location
 * results drive reporting and the callback, and that the result for 16061 reports and finishes the
 * activity only when update_must is set.
 */
package com.stack.ball.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.stack.ball.AppTest;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class PermissionHandlerTest extends AppTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    private Activity activity;
    private PermissionHandler handler;
    private int granted;

    @Before
    public void createHandler() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new PermissionHandler(activity, () -> granted++);
    }

    /**
     * Counts report started lines under the report-sdk log tag.
     */
    private static long reportsStarted() {
        return ShadowLog.getLogsForTag("report-sdk").stream().filter(l -> l.msg.equals("report started")).count();
    }

    @Test
    public void bothHeldStartsReportingAndGoesOn() {
        shadowOf(activity.getApplication()).grantPermissions(PHONE, LOCATION);
        // With both permissions held, the handler continues without requesting anything.
        handler.requestPermissions();
        assertEquals(1, reportsStarted());
        assertEquals(1, granted);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingOnesAreRequestedAfterTheRationaleWhenDue() {
        // With nothing granted and no rationale due, both permissions are requested directly.
        handler.requestPermissions();
        assertArrayEquals(new String[]{PHONE, LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // When a rationale is due for phone, the permission_hint dialog comes first and nothing is
        // requested. The positive button then requests with code 10, and the callback still has
        // not run.
        shadowOf(other.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        new PermissionHandler(other, () -> granted++).requestPermissions();
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(other.getString(com.compete.in.speed.master.R.string.permission_hint),
                shadowOf(rationale).getMessage().toString());
        assertNull(shadowOf(other).getLastRequestedPermission());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(other.getMainLooper()).idle();
        assertEquals(10, shadowOf(other).getLastRequestedPermission().requestCode);
        assertEquals(0, granted);
    }

    @Test
    public void resultsStartReportingAndGoOnForLocationEitherWay() {
        int ok = PackageManager.PERMISSION_GRANTED;
        int no = PackageManager.PERMISSION_DENIED;
        // Reporting starts once across all three results. The callback runs for each result that
        // includes location, granted or denied, and not for a phone-only result.
        handler.onRequestPermissionsResult(10, new String[]{PHONE, LOCATION}, new int[]{ok, no});
        assertEquals(1, reportsStarted());
        assertEquals(1, granted);
        handler.onRequestPermissionsResult(10, new String[]{PHONE}, new int[]{no});
        assertEquals(1, granted);
        handler.onRequestPermissionsResult(10, new String[]{LOCATION}, new int[]{ok});
        assertEquals(2, granted);
        assertEquals(1, reportsStarted());
    }

    @Test
    public void storageResultReportsAndFinishesOnlyWhenUpdateIsAMust() throws Exception {
        // Request 16061 with result 0 posts a pm report with tp 1 and co 1, and leaves the
        // activity open.
        handler.handleActivityResult(16061, 0, null);
        assertFalse(activity.isFinishing());
        await(() -> requests.size() == 1);
        JSONObject report = new JSONArray(body(requests.get(0))).getJSONObject(0);
        assertEquals("pm 1 1", report.getString("k") + " " + report.getInt("tp") + " " + report.getInt("co"));

        // With update_must set true in the aab store, the same result finishes the activity, and a
        // second report arrives after these calls.
        MMKV.mmkvWithID("aab", 2).encode("update_must", true);
        handler.handleActivityResult(16061, 0, null);
        assertTrue(activity.isFinishing());
        handler.handleActivityResult(1, 0, null);
        await(() -> requests.size() == 2);
    }
}
