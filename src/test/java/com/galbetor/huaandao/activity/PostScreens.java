package com.galbetor.huaandao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.album.AlbumActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** What the tests of the post screens share: posts and categories in the store, photos, files and a location fix. */
public abstract class PostScreens extends AppTest {

    /** A post category in use, as DongTaiBean reads it. */
    protected static String seedCategory(String name, String needWorkPower, String scopeType) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.store.nextId());
        row.addProperty("categoryName", name);
        row.addProperty("scopeType", scopeType);
        // Only "2" gets the team label; any other scopeType is labelled as visible to all.
        row.addProperty("scopeTypeName", scopeType.equals("2") ? "团队内可见" : "所有人可见");
        row.addProperty("needWorkPower", needWorkPower);
        // A number here, where addProject stores statu as a string.
        row.addProperty("statu", 1);
        server.store.table("categories").add(row);
        return row.get("id").getAsString();
    }

    /**
     * The team row must already hold a "projects" array, or the add fails.
     */
    protected static String addProject(String teamId, String name) {
        JsonObject project = new JsonObject();
        project.addProperty("id", server.store.nextId());
        project.addProperty("projectName", name);
        project.addProperty("statu", "1");
        server.store.byId("teams", teamId).getAsJsonArray("projects").add(project);
        return project.get("id").getAsString();
    }

    /** A stored post as pub keeps it; more fields as JSON, e.g. {teamId:'1001'}. */
    protected static JsonObject seedPost(String userId, String issueOwnType, String scopeType, String text, String more) {
        // Fields from more come first, so the fixed fields below overwrite same-named keys, while
        // likes or comments given in more are kept.
        JsonObject post = more == null ? new JsonObject() : JsonParser.parseString(more).getAsJsonObject();
        post.addProperty("id", server.store.nextId());
        post.addProperty("userId", userId);
        post.addProperty("issueOwnType", issueOwnType);
        post.addProperty("scopeType", scopeType);
        post.addProperty("issueText", text);
        // Every seeded post gets the same createTime, so the time alone cannot order them.
        post.addProperty("createTime", "2026-03-01 09:30:00");
        for (String list : new String[]{"likes", "comments"}) {
            if (!post.has(list)) {
                post.add(list, new JsonArray());
            }
        }
        server.store.table("posts").add(post);
        return post;
    }

    protected static JsonObject post(String id) {
        return server.store.byId("posts", id);
    }

    /** As MyZoneActivity opens a post of one's own. */
    protected static ZoneDetailActivity detail(JsonObject post) {
        // Type "1" is what MyZoneActivity passes for a post of one's own.
        return open(ZoneDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZoneDetailActivity.class)
                .putExtra("type", "1").putExtra("id", post.get("id").getAsString()));
    }

    /** A file to pick: a photo (a 1x1 PNG) for .jpg names, some text otherwise. */
    protected static File file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Only the name's suffix decides the content; a ".jpg" name holds PNG bytes.
        Files.write(file.toPath(), name.endsWith(".jpg") ? Base64.getDecoder().decode(PNG) : ("content of " + name).getBytes());
        return file;
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Taps the add cell of an ImgGridAdapter grid. */
    protected static void tapAddCell(Activity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        // The add cell is the last adapter position. A fresh view is built from the adapter, so
        // this relies on getView setting the click listener.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.ivItemAdd).performClick();
    }

    /** The screen has opened the album: picks the photos in the system's picker and hands the album's answer back. */
    protected static void pickPhotos(Activity from, File... photos) {
        // Two steps: the screen started the album for a result, and the album in turn started the
        // system's picker.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started.intent).setup().get();
        // At least one photo is needed; photos[0] is read unchecked. The first item carries an
        // empty label.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photos[0]));
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(photos[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picked files go to the album as its picker's answer, and the album sets its own
        // result from them.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // That result goes back to the screen on the intent it started the album with.
        shadowOf(from).receiveResult(started.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        settle();
    }

    /** The screen has opened the system's file picker (ProcessImageUtil): picks the file. */
    protected static void pickFile(Activity from, File file) {
        // Only the latest activity started for a result is answered.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** Types into the latest input dialog and confirms it. */
    protected static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps publish (ll_right), and again whenever it can be tapped, until the screen closes: a user who taps twice. */
    protected static void publishTappingAgain(Activity screen) throws InterruptedException {
        // The screen finishing ends the loop; no tap is made after that.
        tapAgainUntil(screen.findViewById(R.id.ll_right), screen::isFinishing);
    }

    /** Taps the button, then again whenever it can be tapped between two tasks of the main thread, until done. */
    protected static void tapAgainUntil(View button, BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds. When the main thread is idle it sleeps 5 ms, leaving time for
        // background work, so a slow reply can give a tap window between tasks.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        button.performClick();
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
            // done is checked again so no tap lands after the work has finished.
            if (button.isClickable() && !done.getAsBoolean()) {
                button.performClick();
            }
        }
        settle();
    }

    protected static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /** The device reports GPS fixes, with the clock moving on between them, until the screen has its position. */
    protected static void locate(double lat, double lon, Supplier<String> screenLat) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // At most 20 fixes, each followed by 3 s of main-thread time: up to 60 s. It returns
        // quietly if the screen never gets a position.
        for (int i = 0; i < 20 && screenLat.get() == null; i++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAccuracy(5);
            // Current wall and elapsed times, so each fix is fresh and not taken for a stale one.
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            settle();
        }
    }
}
