package com.galbetor.huaandao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetor.huaandao.util.Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.Server;

/**
 * Base of the tests: the server replacement runs in-process on a free port, and Config points at it;
 * each test starts from its data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Starting the server in a static initializer puts the property in place before the tests
     * first load Config, which reads it once.
     */
    protected static final Server server = start();

    private static Server start() {
        try {
            // Port 0 lets the system pick a free port, and address() reports the one chosen.
            Server server = Server.start(0, new File("stubs/server/data.json"));
            System.setProperty("huaandao.server", server.address());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected CApplication app;

    @Before
    public void resetServer() throws IOException {
        // The store goes back to its data file, so no test sees another test's writes.
        server.store.reset();
        app = (CApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs in as the login screen does: the token for the account, then the stored session. */
    protected JsonObject login(String username, String password) throws IOException {
        Request request = new Request.Builder().url(server.address() + "/auth/token")
                .header("Authorization", com.galbetor.huaandao.util.Config.key)
                .post(new FormBody.Builder().add("username", username).add("password", password)
                        .add("grant_type", "password").add("scope", "server").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject token = JsonParser.parseString(response.body().string()).getAsJsonObject();
            app.setLogin(true);
            // The Bearer prefix is stored together with the token.
            app.setAuthorization("Bearer " + token.get("access_token").getAsString());
            app.setRefresh_Token(token.get("refresh_token").getAsString());
            app.setName(token.get("name").getAsString());
            app.setCId(token.get("userId").getAsString());
            // avatar may be absent, in which case the head is null.
            app.setHead(token.has("avatar") ? token.get("avatar").getAsString() : null);
            app.setData(Util.getTodayStamp());
            return token;
        }
    }

    /**
     * A team as the server keeps it: its users are userId:roleCode pairs ("2" a leader, "1" a member
     * who manages posts, "0" a member); returns its id.
     */
    protected static String seedTeam(String name, String... users) {
        JsonObject team = new JsonObject();
        String id = server.store.nextId();
        team.addProperty("id", id);
        team.addProperty("name", name);
        team.addProperty("statu", "1");
        team.addProperty("createTime", "2026-01-01 08:00:00");
        JsonArray list = new JsonArray();
        for (String user : users) {
            JsonObject row = new JsonObject();
            // Each user must contain a colon, or split(":")[1] throws.
            row.addProperty("userId", user.split(":")[0]);
            row.addProperty("roleCode", user.split(":")[1]);
            list.add(row);
        }
        team.add("users", list);
        team.add("projects", new JsonArray());
        // The team goes straight into the store without a request, so it appears on the next read.
        server.store.table("teams").add(team);
        return id;
    }

    /** Runs the main looper until the server has been quiet for a while, the app waits for no answer and nothing is left to run. */
    protected static void settle() {
        long start = System.nanoTime();
        // A 15 second ceiling makes settle fail rather than hang.
        long deadline = start + 15_000_000_000L;
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Quiet time counts from the later of this call and the server's last activity, so
            // activity from before this call cannot shorten the wait.
            long quietSince = Math.max(start, server.lastActive);
            // 300 ms of quiet, no OkHttp call running and an idle main looper must all hold at the
            // same time.
            if (System.nanoTime() - quietSince > 300_000_000L && !requestRunning() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the app's requests did not settle");
    }

    /** Whether an OkHttp call is under way: okhttp3 names its thread after the call's url meanwhile. */
    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** Starts an activity as the app does, with an intent, and lets its first requests finish. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the screen that the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or another screen was; either way, the intent is taken
        // off the queue.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return open(type, next);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small red picture as a file, in place of a picture on the server; its path. */
    protected static String redPicture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is 2 by 2 and all red, so any pixel reads Color.RED.
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The colour of the picture an image view shows once Glide has drawn it; 0 for none. */
    protected static int colour(ImageView view) {
        // Waits through up to ten rounds of settle.
        for (int i = 0; i < 10 && view.getDrawable() == null; i++) {
            settle(); // Glide decodes on its own threads
        }
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return 0;
        }
        // A RoundedDrawable gives back its source bitmap, and other drawables are drawn into one.
        // Pixel (0, 0) stands for the whole picture.
        return (drawable instanceof RoundedDrawable ? ((RoundedDrawable) drawable).getSourceBitmap()
                : RoundedDrawable.drawableToBitmap(drawable)).getPixel(0, 0);
    }

    /** The colour of R.mipmap.ic_zhanwei, the placeholder for a person or team without a picture. */
    protected static int placeholder() {
        // Tests compare this with colour() to tell a placeholder from a loaded picture.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.ic_zhanwei).getPixel(0, 0);
    }
}
