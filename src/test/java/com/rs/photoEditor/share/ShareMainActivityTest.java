/*
 * Drives the share screen with a saved picture in the creations folder and one resolver entry for
 * image/jpeg sends. The tap helper sends a real down and up pair to an item's centre, so the
 * list's own touch handling fires, then idles the looper. All eight share icons are tapped in
 * turn. Every send, unwrapped from a chooser when needed, must carry a content URI of the app's
 * provider, while icon 1 only toasts the path. Then a category tap, the preview, back and home
 * must give the results asserted.
 */
package com.rs.photoEditor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import photoeditor.com.makeupeditor.R;
import testutil.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = think.outside.the.box.AppClass.class)
public class ShareMainActivityTest {
    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so the
        // loop scrolls to the item and idles before calling tap.
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre is in the list's coordinates, taken from the child's left and top offsets,
        // because the events are sent to the list, not to the child.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharesTheSavedPictureToEachTargetAndReturnsTheCategory() throws Exception {
        FakeMediaStore.adsOff();
        File dir = FakeMediaStore.creationsFolder();
        File saved = FakeMediaStore.writePicture(dir, "Editor_1.jpg");
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.composer.ShareActivity";
        shadowOf(((Application) org.robolectric.RuntimeEnvironment.getApplication()).getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), facebook);
        Intent start = new Intent().putExtra("imagePath", saved.getPath());
        ShareMainActivity activity = Robolectric.buildActivity(ShareMainActivity.class, start).setup().get();
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.savePath)).getText().toString().endsWith(saved.getPath()));

        RecyclerView icons = activity.findViewById(R.id.share_recycler_view);
        assertEquals(8, icons.getAdapter().getItemCount());
        // The expected package for each icon: null where the send names no package, and an empty
        // string for icon 1, which is never compared because that icon only toasts.
        String[] packages = {null, "", "com.instagram.android", "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.twitter.android", null};
        for (int i = 0; i < 8; i++) {
            icons.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            tap(icons, i);
            if (i == 1) {
                assertEquals(saved.getPath(), ShadowToast.getTextOfLatestToast());
                continue;
            }
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // A chooser wraps the real send intent in EXTRA_INTENT, so the checks below run on the
            // inner intent.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("photoeditor.com.makeupeditor.provider", stream.getAuthority());
        }

        RecyclerView categories = activity.findViewById(R.id.recycler_view);
        // A fixed 480×800 measure and layout turns the category items into views, so position 2
        // has a holder to click.
        categories.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 480, 800);
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(323, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isShare", false));
        assertEquals(2, result.getIntExtra("isCategory", -1));

        // A second screen is built from the same start intent, so the preview and home checks
        // begin on an activity that is not already finishing.
        ShareMainActivity again = Robolectric.buildActivity(ShareMainActivity.class, start).setup().get();
        again.findViewById(R.id.results_page_preview).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutPreview).getVisibility());
        // Back is expected to close the open preview rather than leave the screen.
        again.onBackPressed();
        assertEquals(View.GONE, again.findViewById(R.id.layoutPreview).getVisibility());
        again.findViewById(R.id.btn_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Home must finish with result code 2 once the idle has run any posted work.
        assertEquals(2, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }
}
