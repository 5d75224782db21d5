/*
 * Walks the app's launch chain under Robolectric and saves a picture of the screen where it ends.
 * It starts from the manifest's launcher intent. It builds and sets up each activity in turn, and
 * signs in on the login screen when an account property is given. It then follows whatever
 * activity that screen started. The loop carries only the current intent and screen. The screen
 * left after the loop is drawn to a PNG using native graphics.
 */
package com.galbetor.huaandao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galbetor.huaandao.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README "Start"): from the manifest's launcher activity, each screen it opens in
 * turn; logs in with -Daccount/-Dpassword; saves a picture of the last screen in target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    public void launch() throws Exception {
        // The launch intent names the launcher activity; its component's class name is what the
        // loop loads by reflection.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null && intent.getComponent() != null) { // not a system screen (the permission request)
            // The intent is handed to the controller so the activity sees the same extras it was
            // started with; setup() runs it through create, start, resume and the first layout.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("screen: " + screen.getClass().getName());
            settle();
            // The fields are filled only when -Daccount is set; a missing -Dpassword becomes an
            // empty string rather than null.
            if (screen instanceof LoginActivity && System.getProperty("account") != null) {
                ((EditText) screen.findViewById(R.id.et_phone)).setText(System.getProperty("account"));
                ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
                click(screen, R.id.tv_login);
            }
            // Two seconds of main-looper time let delayed posts, such as a splash screen's timer,
            // run before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            // Returns null once the screen started nothing more, which ends the loop.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        View view = screen.getWindow().getDecorView();
        // The size comes from the decor view after setup laid it out.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/launch.png");
    }
}
