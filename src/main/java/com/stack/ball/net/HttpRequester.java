/*
 * Sends GET and JSON POST requests asynchronously through one lazily built OkHttp client and turns
 * each reply into a listener callback on the main thread. Each request is keyed by the caller's
 * id, or by the URL when the id is empty. That key goes to onStart before the call is queued and
 * to onSuccess or onError afterwards. Replies are read as JSON in one of two envelopes, a
 * responseHeader/response pair or a ret/msg/data triple, and only a status or ret of "200" counts
 * as success.
 */
package com.stack.ball.net;

import android.text.TextUtils;
import android.util.Log;

import com.stack.ball.util.AppUtil;
import com.stack.ball.util.MainThread;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Extending UrlBuilder lets callers reach its static URL builders through this class as well.
 */
public class HttpRequester extends UrlBuilder {

    private static final String TAG = "e";

    public static void get(String url, String id, ResponseListener responseListener) {
        getWithParams(url, null, id, responseListener);
    }

    public static void getWithParams(String url, Map<String, String> params, String id,
                                     ResponseListener responseListener) {
        try {
            // The parameters follow an "&", so the URL should already carry a query string; with
            // params {a=1}, a URL ending in "?x=2" becomes "?x=2&a=1".
            if (params != null && params.size() > 0) {
                StringBuffer temp = new StringBuffer(url);
                temp.append("&").append(QueryParams.encodeQuery(params));
                url = temp.toString();
            }
        } catch (UnsupportedEncodingException e) {
            // When encoding fails, url is never reassigned, so the request goes out without the
            // extra parameters.
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(url).get().build();
        // The same key is given to onStart and to the later callbacks so a listener can match them
        // up.
        ResponseCallback callback = new ResponseCallback(responseListener,
                TextUtils.isEmpty(id) ? url : id);
        if (responseListener != null) {
            responseListener.onStart(TextUtils.isEmpty(id) ? url : id);
        }
        // enqueue returns at once; the outcome arrives later through ResponseCallback on an OkHttp
        // worker thread.
        ClientHolder.getClient().newCall(request).enqueue(callback);
    }

    public static void postJson(String url, String json, String id, ResponseListener listener) {


        // The body is sent as UTF-8 JSON exactly as given; the string is not checked here.
        MediaType mediaType = MediaType.Companion.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.Companion.create(json, mediaType);
        Request request = new Request.Builder().url(url).post(body).build();
        ResponseCallback callback = new ResponseCallback(listener, !TextUtils.isEmpty(id) ? id : url);
        if (listener != null) {
            listener.onStart(!TextUtils.isEmpty(id) ? id : url);
        }
        ClientHolder.getClient().newCall(request).enqueue(callback);
    }

    public static class ClientHolder {

        private static OkHttpClient client;

        /**
         * Builds the client on first use, with logging set to NONE, RequestInterceptor applied to
         * every call, 15 s connect and 20 s read and write timeouts, and a 10 * 1024 * 1024 =
         * 10485760 byte response cache in the app cache directory. AppUtil.getContext() must
         * already return a context before the first request.
         */
        public static OkHttpClient getClient() {
            if (client == null) {
                HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

                File cacheDir = AppUtil.getContext().getCacheDir();
                client = new OkHttpClient.Builder()
                        .addInterceptor(logInterceptor)
                        .addInterceptor(new RequestInterceptor())
                        .retryOnConnectionFailure(true)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)

                        .readTimeout(20, TimeUnit.SECONDS)
                        .cache(new Cache(cacheDir.getAbsoluteFile(), 10 * 1024 * 1024))
                        .build();
            }
            return client;
        }
    }

    /**
     * Moves OkHttp results, which arrive off the main thread, to the ResponseListener on the main
     * thread; url holds the request key, which may be a caller id rather than a URL.
     */
    private static class ResponseCallback implements Callback {
        private ResponseListener listener;
        public String url;

        public ResponseCallback(ResponseListener listener, String url) {
            this.listener = listener;
            this.url = url;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Transport failures, such as a timeout or an unreachable host, reach the listener as
            // error "-103".
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(url, "-103");
                    }
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            ResponseBody body = response.body();
            // A reply without a body is reported as error "-102".
            if (body == null) {
                MainThread.runOnMainThread(() -> {
                    notifyFailure();
                });
                return;
            }
            // The body is read here on the worker thread because string() blocks and consumes it;
            // only parsing and the callbacks move to the main thread. The HTTP status code is not
            // looked at, so any body is parsed the same way.
            String string = body.string();
            MainThread.runOnMainThread(()->{parseResponse(string);});


        }

        private void notifyFailure() {
            if (this.listener != null) {
                this.listener.onError(this.url, "-102");
            }
        }

        /**
         * When responseHeader exists, its status decides the outcome and the "response" object is
         * passed on; otherwise "ret" decides and "data" is passed on. Either payload is null on
         * success if its key is absent.
         */
        private void parseResponse(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
                if (responseHeader != null) {
                    // A header without a status yields "-1", which then goes out as the error
                    // code.
                    String status = responseHeader.optString("status", "-1");
                    JSONObject response = jsonObject.optJSONObject("response");
                    if (TextUtils.equals("200", status)) {
                        if (this.listener != null) {
                            this.listener.onSuccess(response, this.url);
                        }
                    } else {
                        if (this.listener != null) {
                            this.listener.onError(this.url, status);
                        }
                    }
                    // Returning here keeps a header-style reply from also being read in the
                    // ret/msg form.
                    return;
                }
                String ret = jsonObject.optString("ret", "-1");
                // A missing ret or a ret of "-1" ends here as error "-1".
                if (TextUtils.equals(ret, "-1")) {
                    if (this.listener != null) {
                        this.listener.onError(this.url, ret);
                    }
                    return;
                }
                String msg = jsonObject.optString("msg");
                JSONObject responseData = jsonObject.optJSONObject("data");
                if (TextUtils.equals("200", ret)) {
                    if (this.listener != null) {
                        this.listener.onSuccess(responseData, this.url);
                    }
                } else {
                    if (this.listener != null) {
                        // Other ret values carry the message too, so ret "500" with msg "busy"
                        // gives the error "500,msg:busy".
                        this.listener.onError(this.url, ret + ",msg:" + msg);
                    }
                }
            } catch (Exception e) {
                // Content that is not a JSON object lands here as "-101". An exception thrown by a
                // listener inside the try lands here as well.
                Log.e(TAG, "parse error" + content, e);
                if (this.listener != null) {
                    this.listener.onError(this.url, "-101");
                }
            }
        }
    }
}
