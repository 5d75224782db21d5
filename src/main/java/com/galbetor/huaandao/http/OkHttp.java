/*
 * Builds one HTTP request per instance through a fluent chain: a static factory picks the method,
 * add() collects parameters and the Authorization value, and buildParm or buildByJson sends it.
 * send() puts the parameters into the query for GET and DELETE and into the body otherwise. It
 * enqueues the call on a shared client and unwraps the answer envelope. Results are posted to the
 * main thread. When the static isShow flag is set, the next request alone shows a loading screen
 * and closes it when that request answers.
 */
package com.galbetor.huaandao.http;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.activity.LoadingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Request builder over okhttp3: OkHttp.get(url).add(params).add(authorization).buildParm(callBack).
 * Answers come as {code, msg, data}: code "0" gives success(data as text), any other code
 * error(msg); an answer without code (the token) goes whole to success. Both run on the main
 * thread.
 */
public class OkHttp {

    //为true时下一个请求显示加载页面
    public static boolean isShow;

    /**
     * Every request shares this one client and this one main-thread handler.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private final String url;
    /**
     * Keeps insertion order for the query string or form; a key added again takes the later value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String authorization;

    private OkHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static OkHttp get(String url) {
        return new OkHttp("GET", url);
    }

    public static OkHttp post(String url) {
        return new OkHttp("POST", url);
    }

    public static OkHttp put(String url) {
        return new OkHttp("PUT", url);
    }

    public static OkHttp del(String url) {
        return new OkHttp("DELETE", url);
    }

    /**
     * Parameters; null values are left out.
     */
    public OkHttp add(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * The Authorization header as it is; left out when null or empty.
     */
    public OkHttp add(String authorization) {
        this.authorization = authorization;
        return this;
    }

    /**
     * Parameters in the query string (GET, DELETE) or as a form (POST, PUT).
     */
    public void buildParm(HttpCallBack<String> callBack) {
        // For GET and DELETE this form is built but not used, because send() copies params
        // straight into the query string.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(form.build(), callBack);
    }

    /**
     * Parameters as a JSON body; a GET or DELETE sends them in the query string.
     */
    public void buildByJson(HttpCallBack<String> callBack) {
        // Values keep their JSON types here, for example {"page":1}, whereas the form and the
        // query turn every value into text with String.valueOf.
        send(RequestBody.create(JSON, new Gson().toJson(params)), callBack);
    }

    private void send(RequestBody body, final HttpCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder();
        // okhttp rejects a request body on GET, so these methods pass null and carry their
        // parameters in the URL.
        if (method.equals("GET") || method.equals("DELETE")) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                query.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.url(query.build()).method(method, null);
        } else {
            builder.url(url).method(method, body);
        }
        if (authorization != null && !authorization.isEmpty()) {
            builder.addHeader("Authorization", authorization);
        }
        // The flag is captured and reset before the call, so only this request shows the loading
        // screen and later removes it.
        final boolean loading = isShow;
        if (loading) {
            isShow = false;
            // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK.
            CApplication.sInstance.startActivity(new Intent(CApplication.sInstance, LoadingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes an error, with the exception's message appended.
                deliver(false, "网络连接失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JsonElement json;
                try {
                    // Text that Gson can't parse becomes an error carrying the HTTP status.
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    deliver(false, "服务器错误：" + response.code());
                    return;
                }
                // An answer that is not an object with a code, such as the token, goes whole to
                // success when the status is 2xx; otherwise it becomes an error with the status.
                if (!json.isJsonObject() || !json.getAsJsonObject().has("code")) {
                    deliver(response.isSuccessful(), response.isSuccessful() ? text : "服务器错误：" + response.code());
                    return;
                }
                JsonObject envelope = json.getAsJsonObject();
                // The code is read as text, so both 0 and "0" count as success.
                if ("0".equals(envelope.get("code").getAsString())) {
                    JsonElement data = envelope.get("data");
                    // Object or array data is passed as JSON text, a primitive as its plain value
                    // without quotes, and missing or JSON-null data as the text null.
                    deliver(true, data == null || data.isJsonNull() ? "null"
                            : data.isJsonPrimitive() ? data.getAsString() : data.toString());
                } else {
                    JsonElement msg = envelope.get("msg");
                    // Without a msg, the error text is 请求失败.
                    deliver(false, msg == null || msg.isJsonNull() ? "请求失败" : msg.getAsString());
                }
            }

            private void deliver(final boolean ok, final String text) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loading screen closes before the callback runs, on success and on
                        // error alike.
                        if (loading) {
                            CApplication.sInstance.removeALLActivityLoading();
                        }
                        if (ok) {
                            callBack.success(text);
                        } else {
                            callBack.error(text);
                        }
                    }
                });
            }
        });
    }
}
