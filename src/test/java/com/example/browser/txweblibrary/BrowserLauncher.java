package com.example.browser.txweblibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=BrowserLauncher): Robolectric is the app's host
 * here. It starts the stand-in server as the HTTP proxy, launches the manifest's launcher
 * activity, lets the home page settle, prints what the window shows and saves a screenshot.
 * -Dbrowser.user=NAME starts it as that user (the stand-in's "discover" user gets discover tabs).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowserLauncher {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.startAsProxy();
        Context context = RuntimeEnvironment.getApplication();
        String user = System.getProperty("browser.user");
        // Stored before the activity is built so the value is already in place when the activity
        // starts.
        if (user != null) com.example.browser.txweblibrary.utils.BrowserPrefs.setUserName(context, user);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the manifest's launcher activity; asSubclass fails
        // with a ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Each pass advances the main looper by 100 ms of simulated time and then sleeps 50 ms of
        // real time for background threads. Sixty passes give 6 s of posted work and about 3 s of
        // wall time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName() + " shows:");
        print(decor, "");
        // The bitmap takes the decor view's laid-out size; a full-screen window at the configured
        // 360×640 dp and xhdpi (factor 2) gives 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/browser-start.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== screenshot: " + file.getAbsolutePath());
        System.out.println("== stand-in server answered: " + server.requests());
        server.stop();
    }

    /**
     * Walks the tree depth first, adding two spaces of indent per level. A view that is not
     * VISIBLE returns before its children are visited, so a hidden group hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        // View.NO_ID is -1, so views without an id fail this test and get no label.
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                id = "#" + view.getId();  // an id set in code, not a resource
            }
        }
        // The instanceof test also covers TextView subclasses such as Button and EditText.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Pure layout containers with neither an id nor text print nothing, but their children are
        // still visited.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
