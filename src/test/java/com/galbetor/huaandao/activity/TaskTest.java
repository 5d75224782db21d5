package com.galbetor.huaandao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

/** Rows of the task tables as the server keeps them, and the dialogs and lists of the task screens. */
public abstract class TaskTest extends AppTest {

    /**
     * The ISO date of the test clock, fixed when the class loads.
     */
    protected static final String TODAY = LocalDate.now().toString();

    /** A row of the table from key/value pairs; returns its id. */
    protected static String add(String table, Object... pairs) {
        // pairs alternate key and value; an odd count fails on the missing value.
        JsonObject row = new JsonObject();
        String id = server.store.nextId();
        row.addProperty("id", id);
        for (int i = 0; i < pairs.length; i += 2) {
            // Values go through Gson, so arrays are stored as JSON arrays and ints as numbers.
            row.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        server.store.table(table).add(row);
        return id;
    }

    /** A post category in use, for team posts, asking staff hours. */
    protected static String category(String name) {
        // statu is the number 1, while the other fields are strings.
        return add("categories", "categoryName", name, "scopeType", "2", "scopeTypeName", "团队内可见", "needWorkPower", "1", "statu", 1);
    }

    /** A template sent to the teams, with each team's task; returns the template's id. */
    protected static String template(String cat, String cycleType, String start, String end, String... teams) {
        // One team task is added per team in the given order, and a repeated team gets two.
        String id = add("templates", "taskDesc", "检查脚手架", "issueCat", cat, "cycleType", cycleType, "startTime", start, "endTime", end, "targetTeams", teams);
        for (String team : teams) {
            add("teamtasks", "templateId", id, "teamId", team);
        }
        return id;
    }

    /** The task a template gave the team. */
    protected static String task(String template, String team) {
        // The first matching row is returned; a missing task fails the test.
        for (JsonElement row : server.store.table("teamtasks")) {
            JsonObject task = row.getAsJsonObject();
            if (task.get("templateId").getAsString().equals(template) && task.get("teamId").getAsString().equals(team)) {
                return task.get("id").getAsString();
            }
        }
        throw new AssertionError("no task");
    }

    protected static String son(String task, String... owners) {
        // Owners are user ids, stored as a JSON array such as ["3"].
        return add("sontasks", "teamTaskId", task, "taskDesc", "拍照上传", "userList", owners);
    }

    /** A post made for the sub-task on the day, in the shape the post endpoints store. */
    protected static void post(String son, String day) {
        // Always user 3 and team "0", at 09:30 on the day given.
        add("posts", "taskId", son, "userId", "3", "teamId", "0", "createTime", day + " 09:30:00");
    }

    /** Opens the task at the group's row in the task centre. */
    protected static void tapTask(MainActivity main, int group, int task) {
        ListView inner = row((ListView) main.findViewById(R.id.xListView), group).findViewById(R.id.list_view);
        // The inner list has no header, so the index is both position and id.
        inner.performItemClick(inner.getAdapter().getView(task, null, inner), task, task);
    }

    protected static View row(ListView list, int i) {
        // A fresh view is built for the index past the headers, not the one on screen.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    protected static AlertDialog dialog() {
        // Only the newest dialog can be reached; an earlier one is lost once another opens.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void choose(int item) {
        // settle lets what the chosen item started run before the test goes on.
        shadowOf(dialog()).clickOnItem(item);
        settle();
    }

    protected static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * month is 1 to 12; DatePicker counts months from 0, hence month - 1.
     */
    protected static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        ((DatePicker) shadowOf(dialog()).getView()).updateDate(year, month - 1, day);
        confirm();
    }

    /** Hands what the picker returned back to the screen that opened it. */
    protected static void answer(Activity from, Activity picker) {
        // The result is not handed back by itself, so the picker's result code and intent go to
        // from; the picker must have set them first.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    protected static int count(String table) {
        return server.store.table(table).size();
    }
}
