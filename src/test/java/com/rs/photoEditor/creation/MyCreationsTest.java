/*
 * Drives the saved-creations flow end to end under Robolectric. Three pictures are written into
 * the creations folder, and the grid must list all three. Tapping the second picture opens the
 * full-screen viewer at that position, and the next and previous controls move the pager one page
 * each way. Share sends a content URI for the shown file, and delete removes that file only after
 * the confirmation dialog. The viewer is built from the exact intent the grid produced, so the
 * position and the path list pass from one screen to the next just as they would in the app.
 */
package com.rs.photoEditor.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import photoeditor.com.makeupeditor.R;
import testutil.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = think.outside.the.box.AppClass.class)
public class MyCreationsTest {
    @Test
    public void creationsListPageDeleteAfterConfirmAndShare() throws Exception {
        FakeMediaStore.adsOff();
        File dir = FakeMediaStore.creationsFolder();
        // Three pictures give a known count and make position 1 a middle item with a neighbour on
        // each side, which the next and previous checks need.
        for (int i = 1; i <= 3; i++) {
            FakeMediaStore.writePicture(dir, "Editor_" + i + ".jpg");
        }
        // Robolectric does not start the manifest's providers; Picasso takes its context from its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        AllIMGGridActivity grid = Robolectric.buildActivity(AllIMGGridActivity.class).setup().get();
        GridView gridView = grid.findViewById(R.id.grid_Downloaded);
        assertEquals(3, gridView.getCount());
        // Position 1 is the middle picture, and the same value is passed as the item id.
        gridView.performItemClick(null, 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(DisplayImage.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));

        // Built from the captured intent, the viewer gets the very position and path list the grid
        // sent.
        DisplayImage display = Robolectric.buildActivity(DisplayImage.class, open).setup().get();
        ViewPager pager = display.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // Starting at 1, next must reach 2 and preivousLayout must return to 1.
        display.findViewById(R.id.next).performClick();
        assertEquals(2, pager.getCurrentItem());
        display.findViewById(R.id.preivousLayout).performClick();
        assertEquals(1, pager.getCurrentItem());

        display.findViewById(R.id.share).performClick();
        // Share goes through a chooser, so the real send intent is nested under EXTRA_INTENT.
        Intent chooser = shadowOf(display).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("photoeditor.com.makeupeditor.provider", stream.getAuthority());
        // Entry 1 of the path list is the picture at pager position 1, the one that share and
        // delete act on.
        File shown = new File(open.getStringArrayListExtra("arraylist").get(1));
        assertTrue(stream.getPath().endsWith(shown.getName()));

        display.findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The file still exists while the dialog is open, because deletion waits for the positive
        // button.
        assertTrue(shown.exists());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the main looper runs anything the confirm handler posted before the file and
        // adapter are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shown.exists());
        // One of three pages is removed, so the adapter must now report two.
        assertEquals(2, pager.getAdapter().getCount());
    }
}
