/*
 * Launches the main screen the way a home-screen tap, a widget or a notification would. It then
 * prints the memo text, the remaining count, the visible stars and the gacha label, and saves a
 * PNG of the whole window. The intent is built from the start.widget and start.action system
 * properties, and an empty value means the plain launch. The native graphics mode lets the decor
 * view draw real pixels into the bitmap.
 */
package org.garvivo.android.sunaomemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import app.permission.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app under Robolectric as Android does, prints what the main screen shows
 * and writes target/screenshot.png. Not a test (no *Test name): run it with -Dtest=StartApp. The
 * properties start.action and start.widget start it as a notification or a widget does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String action = System.getProperty("start.action", "");
        String widget = System.getProperty("start.widget", "");
        // start.widget must be a number, since Long.parseLong throws on anything else.
        Intent intent = widget.isEmpty() ? AppHost.launchIntent() : AppHost.widgetIntent(Long.parseLong(widget));
        if (!action.isEmpty()) {
            intent.setAction(action);
            // Any action is treated as a notification launch, so the extra_key_is_single extra
            // that a notification's intent carries is added as well.
            intent.putExtra("extra_key_is_single", true);
        }
        Activity main = AppHost.start(intent).get();
        // Idling runs what the activity posted while starting, before any view is read.
        ShadowLooper.idleMainLooper();

        int stars = 0;
        // Counts the visible stars, from 0 to 4. INVISIBLE and GONE both count as hidden.
        for (int id : new int[]{ResourceIds2.star1, ResourceIds2.star2, ResourceIds2.star3, ResourceIds2.star4}) {
            stars += main.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        System.out.println("activity:  " + main.getClass().getSimpleName());
        System.out.println("memo:      \"" + text(main, ResourceIds2.memoText) + "\"");
        System.out.println("remaining: " + text(main, ResourceIds2.remainingCountText));
        System.out.println("stars:     " + stars + " of 4");
        System.out.println("gacha:     " + text(main, ResourceIds2.gachaLabel));

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Only works for ids whose view is a TextView; for any other view the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
