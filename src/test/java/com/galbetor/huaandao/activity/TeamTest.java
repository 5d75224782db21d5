package com.galbetor.huaandao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Helpers of the team and staff screens' tests. */
abstract class TeamTest extends AppTest {

    /**
     * Only these bytes matter to the tests that compare what gets stored or uploaded as a picture.
     */
    static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    /** The stored row of that name in the table. */
    static JsonObject row(String table, String name) {
        // The first row whose name matches wins. Returns null when none does; a row without a
        // "name" field fails here instead.
        for (JsonElement row : server.store.table(table)) {
            if (row.getAsJsonObject().get("name").getAsString().equals(name)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    static String role(String teamId, String userId) {
        // Returns null when the user is not among the team's users.
        for (JsonElement user : server.store.byId("teams", teamId).getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return user.getAsJsonObject().get("roleCode").getAsString();
            }
        }
        return null;
    }

    /** Picks an item of the list dialog shown last. */
    static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Fills the project dialog shown last (name, 启用) and confirms it. */
    static void project(String name, boolean enabled) {
        LinearLayout form = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((CheckBox) form.getChildAt(1)).setChecked(enabled);
        confirm();
    }

    /** A tap on a switch. */
    static void touch(View view) {
        // Only a single ACTION_UP at (0, 0) is sent; no ACTION_DOWN comes before it.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
    }

    /** Answers the camera (item 0) or the album (item 1) of the avatar dialog with a small picture. */
    static void avatar(Activity activity, int item) throws IOException {
        pick(item);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = request.getParcelableExtra("output");
        // output is only read on the camera branch, so an album request without an "output" extra
        // does not throw. The camera's picture goes to the file the app asked for; the album's
        // goes to head.jpg.
        File file = new File(activity.getCacheDir(), item == 0 ? output.getLastPathSegment() : "head.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(PICTURE);
        }
        // The camera answers with no data, so the app has to read the output file it named itself.
        // The album answers with the file's URI.
        Intent result = item == 0 ? null : new Intent().setData(Uri.fromFile(file));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        settle();
    }

    /** Row i of a list (after its headers), as the adapter draws it. */
    static View item(ListView list, int i) {
        // Headers come first in the adapter, so i = 0 is the first data row. With a null
        // convertView a fresh row is built, and changing it does not reach the list on screen.
        int position = i + list.getHeaderViewsCount();
        return list.getAdapter().getView(position, null, list);
    }

    static int rows(ListView list) {
        // Example: 10 adapter items with 1 header and 1 footer give 8 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void tap(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        // Both the position and the id are adapter positions that include the headers.
        list.performItemClick(item(list, i), position, position);
        settle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void search(Activity activity, String keyword) {
        type(activity, R.id.et_search, keyword);
        click(activity, R.id.tv_search);
    }

    /** Hands what the finished screen set as its result to the screen that started it. */
    static void back(Activity from, Activity finished) {
        // finished's own intent stands for the request, so finished must have been opened with the
        // very intent that from started for a result.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }
}
