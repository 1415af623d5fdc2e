/*
 * Follows the app from its launcher activity through each screen that the one in front starts,
 * saving a PNG of its decor view per step. It stops after ten screens, when no start is queued, or
 * when the next intent names no component. The launcher is found through the package manager, and
 * each later screen is built from the recorded intent with Robolectric.
 */
package com.rs.photoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command (mvn -B -Pstart test): runs the program as Android would, the Application class of
 * the manifest, then the launcher activity, then each activity that the one on screen starts, and writes a PNG of
 * every screen it reaches into target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        System.out.println("start: application " + context.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Only activities of this package that answer MAIN with LAUNCHER are found; the first one
        // is used, and an empty list would throw here.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        Intent intent = new Intent(launch).setClassName(context, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Ten steps at most, so two screens that start each other cannot loop for ever.
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            // The clock moves in 100 ms steps, up to 5 seconds, and stops early as soon as the
            // screen has queued a start, so timed hand-offs such as a splash delay fire.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                if (shadowOf(activity).peekNextStartedActivity() != null) break;
            }
            // The step number goes first, so 00-, 01- and so on sort in the order the screens were
            // reached.
            File png = new File(dir, String.format("%02d-%s.png", step, type.getSimpleName()));
            View root = activity.getWindow().getDecorView();
            // A screen not yet laid out reports 0 by 0, and Bitmap.createBitmap rejects a zero
            // size, so each side is at least 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("start: " + type.getName() + " -> " + png);
            // Takes the next queued start off the queue; it becomes the next step's intent.
            intent = shadowOf(activity).getNextStartedActivity();
            // An implicit intent, such as a share or mail chooser, has no class to build, so the
            // walk ends there.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("start: " + type.getSimpleName() + " asks the system for " + intent);
                intent = null;
            }
        }
    }
}
