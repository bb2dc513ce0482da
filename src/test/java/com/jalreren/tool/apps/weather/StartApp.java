/*
 * A Robolectric run that launches the app instead of checking it. A class-level hook starts the
 * test server and prints its address. The single run then places the device, builds the launcher
 * activity by class name and lets the main looper and real time advance. Finally it prints every
 * visible text and tries to render a screenshot. Nothing is asserted, so the run fails only if
 * something throws outside the guarded drawing.
 */
package com.jalreren.tool.apps.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreren.tool.apps.weather.testing.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (not a test; the README runs it with -Dtest=StartApp): starts the weather server,
 * points the app at it, places the device in Beijing with location granted, opens the launcher
 * (ui.home.WFHomeActivity), prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String LAUNCHER = "com.jalreren.tool.apps.weather.ui.home.WFHomeActivity";

    @BeforeClass
    public static void startServer() {
        // BeforeClass runs once before the run, so the server is up before the activity sends any
        // request.
        System.out.println("weather server: " + TestServer.start());
    }

    @Test
    public void start() throws Exception {
        TestServer.placeDevice(39.904, 116.407);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(LAUNCHER);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // Network answers arrive on background threads: let the main looper (and its clock) run for a while.
        for (int i = 0; i < 80; i++) {
            // Each of the 80 rounds advances the looper clock by 100 ms and sleeps 100 ms of real
            // time, about 8 s of each, so delayed posts fire and background answers have time to
            // post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("---- screen texts ----\n" + texts + "----------------------");
        // Drawing is guarded because it can fail, for example when createBitmap gets a zero-sized
        // root or the file cannot be opened; the printed texts stand on their own.
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path, resolved against the working directory; if the target folder is
            // missing, FileOutputStream throws and the catch reports it.
            File file = new File("target/screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screen image (" + e + "); the texts above are the screen");
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Each text is trimmed and flattened to one line, so every on-screen text takes
                // exactly one output line.
                out.append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
