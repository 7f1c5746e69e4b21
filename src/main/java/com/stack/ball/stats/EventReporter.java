/*
 * Turns behavior events and permission states into report beans, serializes each one with Gson as
 * a one-element JSON array, and posts it to the behavior URL from UrlBuilder. The work runs on a
 * TaskExecutor worker thread, so the calling thread never waits on the network. The request
 * listener ignores both success and error. reportPmState checks SettingsStore first, so a value of
 * 0 is sent at most once per type, while any other value is sent on every call.
 */
package com.stack.ball.stats;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.stack.ball.bean.report.BaseReport;
import com.stack.ball.bean.report.Bhv2Event;
import com.stack.ball.bean.report.BhvEvent;
import com.stack.ball.bean.report.PmState;
import com.stack.ball.net.HttpRequester;
import com.stack.ball.net.ResponseListener;
import com.stack.ball.net.UrlBuilder;
import com.stack.ball.util.AppUtil;
import com.stack.ball.util.SettingsStore;
import com.stack.ball.util.TaskExecutor;

import org.json.JSONObject;

public class EventReporter {
    private static final String[] KEYS_CA_UT = {"ca", "ut"};
    private static final String[] KEYS_CRS_PM = {"crs", "pm", "al", "no_store", "unins", "ial"};
    private static final String[] KEYS_HE_SE = {"he", "se", "ssd"};
    private static final String[] KEYS_ELE = {"ele"};

    public static void reportEvent(String eventType) {
        report(new BhvEvent(eventType));
    }

    public static void reportEventWithValue(String eventType,
                                            String val) {
        report(new Bhv2Event(eventType, val));
    }

    public static void reportPmState(int type,
                                     int v) {
        // A value of 0 is deduplicated through a persisted per-type flag. The first call for a
        // type records the flag and reports, and later calls with 0 for that type return early.
        // Other values skip the flag and always report.
        if (v == 0) {
            if (SettingsStore.isPmAllowed(type)) {
                return;
            }
            SettingsStore.setPmAllow(type);
        }
        report(new PmState(type, v));
    }

    private static void report(BaseReport baseReport) {
        TaskExecutor.post(() -> {
            try {
                String json=new Gson().toJson(baseReport);
                // The brackets make the body a JSON array holding one event, e.g. [{...}].
                String reportBody = "["+json+"]";
                upload(reportBody);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private static void upload(String reportData){
        try{
            Context context=AppUtil.getContext();
            String url = UrlBuilder.buildBehaviorUrl(context);
            // An empty URL means there is no endpoint, so the event is dropped without any
            // request.
            if(TextUtils.isEmpty(url)){
                return;
            }
            HttpRequester.postJson(url, reportData, "", new ResponseListener() {
                @Override
                public void onError(String error, String message) {
                    //dont care error

                }
                @Override
                public void onStart(String url) {

                }

                @Override
                public void onSuccess(JSONObject data, String url) {
                    //nothing to do
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
