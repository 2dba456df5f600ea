/*
 * Runs the app under Robolectric as a user would start it: startServer opens the test ApiServer on
 * Urls.BASE's port, launch builds the package's launcher activity through setup, and idleUntil
 * pumps the main looper while replies arrive. start waits for the contact list, prints the shown
 * texts of four screen areas, and saves the window as a PNG.
 */
package com.talvonex.hry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonex.hry.network.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.net.URI;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The start, as the tests start the app: prints what the launcher shows, writes target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Launch {

    public static ApiServer startServer() throws Exception {
        // Only the port is read, so the hry.api property moves the app and this server together.
        return new ApiServer(URI.create(Urls.BASE).getPort());
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is found by name at runtime, so the test needs no compile-time link
        // to it; setup takes it through create, start and resume.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    // Runs the main looper until done holds, five seconds at most.
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20ms give about five seconds; the sleep lets Volley's threads deliver
        // replies, which are then run by idling the looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void start() throws Exception {
        ApiServer server = startServer();
        Activity activity = launch().get();
        ViewGroup rows = activity.findViewById(R.id.rv_contact);
        // More than nine rows means the reply has been bound; the test carries on either way.
        idleUntil(() -> rows.getChildCount() > 9);
        for (int id : new int[] {R.id.rl_top, R.id.tv_friends_nums, R.id.rv_title, R.id.rv_contact}) {
            System.out.println(texts(activity.findViewById(id)));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + " " : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Each child of a RecyclerView starts a new indented line, so every list row prints on
            // its own.
            texts.append(view instanceof RecyclerView ? "\n  " : "").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
