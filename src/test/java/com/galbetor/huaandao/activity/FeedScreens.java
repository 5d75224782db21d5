package com.galbetor.huaandao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the tests of the feeds and the change approvals share: a finger on the list, and requests sent as the app sends them. */
public abstract class FeedScreens extends PostScreens {

    /** Drags a finger slowly over the list by dy pixels (up: negative), lifts it and lets the app's requests finish. */
    protected static void drag(ListView list, int dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 20 px inside the edge it moves away from. With dy -300 on a 500 px list
        // it starts at 480 and ends at 180, so it stays in the list.
        float y = dy < 0 ? list.getHeight() - 20 : 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Ten moves 50 ms apart, idling the main looper after each, so the list sees a slow drag.
        // With dy -300 each step moves 30 px.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The lift comes at t + 1000 ms, where the last move ended.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y + dy, 0));
        settle();
    }

    /** Lets the screens' fixed delays (spinners stopped after 2 s) pass. */
    protected static void later() {
        // Three seconds covers the 2 s delays with time to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** The rows of a list with header rows. */
    protected static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** A fresh view of data row i of a list with header rows. */
    protected static View row(ListView list, int i) {
        // Data row i sits after the header rows in the wrapping adapter.
        return list.getAdapter().getView(((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() + i, null, list);
    }

    /** Sends a request as the app does for the logged-in user; gives the answer's envelope. */
    protected JsonObject send(String method, String path, String json) throws IOException {
        Request request = new Request.Builder().url(server.address() + path).header("Authorization", app.getAuthorization())
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is read inside the try block so the response is closed afterwards.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A post of the worker (张三, id 3) in a team; give the team's category for requests to change it. */
    protected static JsonObject teamPost(String team, String cat, String text) {
        return seedPost("3", "2", "2", text, "{teamId:'" + team + "', issueCat:'" + cat + "'}");
    }

    /** The logged-in author asks to change a team post's text (as FaBuEditActivity sends it) or, with text null, to delete it; gives the request's id. */
    protected String ask(JsonObject post, String text, String reason) throws IOException {
        JsonObject body = new JsonObject();
        body.add("sourceIssue", post.get("id"));
        body.addProperty("verifyDesc", reason);
        if (text != null) {
            // Only an edit copies these fields. A delete sends just the post's id and the reason.
            for (String key : new String[]{"issueOwnType", "teamId", "issueCat", "scopeType"}) {
                body.add(key, post.get(key));
            }
            body.addProperty("issueText", text);
        }
        send("POST", text == null ? "/issue/delete" : "/issue/verifyedit", body.toString());
        JsonArray verifies = server.store.table("verifies");
        // The last verify row is taken as the one this request added.
        return verifies.get(verifies.size() - 1).getAsJsonObject().get("id").getAsString();
    }
}
