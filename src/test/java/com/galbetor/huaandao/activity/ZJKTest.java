/*
 * Seeds the fake server's tables for the expert pool tests and wraps the list and dialog taps
 * those tests repeat. expert and record add rows to the "experts" and "records" tables. project
 * adds to a team's "projects" array, and each gets the next id from server.store. Each tap helper
 * calls settle, so the screen's response has run before the test asserts on it.
 */
package com.galbetor.huaandao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.AppTest;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the expert pool's tests share: experts, projects and records in the server's tables, rows, dialogs. */
abstract class ZJKTest extends AppTest {

    /**
     * briefInfo is derived as name + "简介", which the list and edit tests expect to see.
     */
    static String expert(String name, String phone) {
        JsonObject row = new JsonObject();
        String id = server.store.nextId();
        row.addProperty("id", id);
        row.addProperty("name", name);
        row.addProperty("phone", phone);
        row.addProperty("briefInfo", name + "简介");
        server.store.table("experts").add(row);
        return id;
    }

    /**
     * The project goes into the team row's own "projects" array, so the team must already exist
     * with that array.
     */
    static String project(String teamId, String name) {
        JsonObject row = new JsonObject();
        String id = server.store.nextId();
        row.addProperty("id", id);
        row.addProperty("projectName", name);
        row.addProperty("statu", "1");
        server.store.byId("teams", teamId).getAsJsonArray("projects").add(row);
        return id;
    }

    /** A record as AddZJKRecordActivity saves it: major, singleCost, serviceStart, serviceEnd, serviceDays, totalCost, five scores, remake. */
    static String record(String expertId, String teamId, String projectId, String... values) {
        String[] keys = {"major", "singleCost", "serviceStart", "serviceEnd", "serviceDays", "totalCost", "scoreTechnology",
                "scoreEfficiency", "scoreDepth", "scoreConnect", "scoreAttitude", "remake"};
        JsonObject row = new JsonObject();
        String id = server.store.nextId();
        row.addProperty("id", id);
        row.addProperty("expertId", expertId);
        row.addProperty("teamId", teamId);
        row.addProperty("projectId", projectId);
        for (int i = 0; i < keys.length; i++) {
            row.addProperty(keys[i], values[i]);
        }
        server.store.table("records").add(row);
        return id;
    }

    /** Row i of a list with the XListView's header before it. */
    static View row(ListView list, int i) {
        // Adapter position i + 1 skips the one header, so row 0 is the first data row.
        return list.getAdapter().getView(i + 1, null, list);
    }

    static String rowText(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** Taps 查看更多 below the list. */
    static void loadMore(ListView list) {
        // The last adapter position is the 查看更多 footer; clicking the view it draws loads the next
        // page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        settle();
    }

    static void pickItem(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    /** Opens the team picker that `from` started, taps its row and hands the result back. */
    static void pickTeam(Activity from, int row) {
        // The picker is opened with the exact intent `from` started. Handing that same intent back
        // lets receiveResult match it to the pending request.
        Intent started = shadowOf(from).getNextStartedActivity();
        TeamTeskList1Activity picker = open(TeamTeskList1Activity.class, started);
        picker.list_view.performItemClick(null, row, row);
        ShadowActivity shadow = shadowOf(picker);
        shadowOf(from).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    /**
     * OK is an alias of the dialog's positive button.
     */
    static final int OK = AlertDialog.BUTTON_POSITIVE;
}
