/*
 * Robolectric tests for GalleryActivity, run against a FakeMediaStore seeded with three camera
 * pictures and one picture in another folder. open builds the activity with the isWhich,
 * max-pictures and isEdit extras, then polls until the first MediaPickerFragment's grid has
 * children. tap clicks grid cells, and next presses gallery_next and returns the intent started
 * next, or null. The tests check the folder tabs, the selection strip, the screen each isWhich
 * opens, and how picks and results pass back.
 */
package com.rs.photoEditor.imageSelect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.MediaCursorAdapter;
import app.picker.MediaPickerFragment;
import photoeditor.com.makeupeditor.R;
import state.SavedState;
import testutil.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = think.outside.the.box.AppClass.class)
public class GalleryActivityTest {
    private FakeMediaStore store;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.adsOff();
        // The static list of loaded uris would otherwise carry over from an earlier test.
        MediaCursorAdapter.loadedUris.clear();
        store = FakeMediaStore.install();
        // Each camera path is inserted at index 0, so paths becomes cam2, cam1, cam0 and then
        // other.png at index 3. The tests expect the grid to list the pictures in that order.
        for (int i = 0; i < 3; i++) {
            Uri uri = store.addPicture("DCIM/Camera", "cam" + i + ".png", 100 + i);
            paths.add(0, pathOf(uri));
        }
        paths.add(pathOf(store.addPicture("Pictures/Other", "other.png", 50)));
    }

    private String pathOf(Uri uri) {
        // Turns a content uri into a file path with the app's own resolver, giving the same
        // strings the gallery puts in its intents.
        return editor.PathResolver.getPath(RuntimeEnvironment.getApplication(), uri);
    }

    private GalleryActivity open(int isWhich, int max, boolean isEdit) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("isWhich", isWhich).putExtra("isEdit", isEdit)
                .putExtra("start_activity_key", 102).putExtra("max_select_pic_key", max);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // The grid fills asynchronously. The loop idles and sleeps 20 ms, up to 250 times (about
        // five seconds), until the grid has an adapter and children. If it runs out, it returns
        // anyway and the later assertions fail.
        for (int i = 0; i < 250 && (grid(activity) == null || grid(activity).getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private GridView grid(GalleryActivity activity) {
        // Returns null until the first fragment, its grid and the grid's adapter all exist, so the
        // polling loop can call it before loading is done.
        MediaPickerFragment fragment = activity.fragments.isEmpty() ? null : activity.fragments.get(0);
        return fragment == null || fragment.gridView == null || fragment.gridView.getAdapter() == null ? null : fragment.gridView;
    }

    private void tap(GalleryActivity activity, int position) {
        GridView grid = grid(activity);
        // Clicks the visible cell at that position, passing the grid's own item id.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(GalleryActivity activity) {
        activity.findViewById(R.id.gallery_next).performClick();
        // Advances the main looper by 300 ms so delayed work from next runs. The result is null
        // when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void collageGalleryShowsFoldersSelectsEditsStripAndOpensCollage() throws Exception {
        // isWhich 2 with up to 9 pictures is the collage mode.
        GalleryActivity activity = open(2, 9, false);
        File camera = new File(paths.get(0)).getParentFile();
        // The folders are "all", then the camera folder, then the other folder, one tab each. The
        // "all" grid holds all 4 pictures.
        assertEquals(Arrays.asList("all", camera.getPath(), new File(paths.get(3)).getParent()), activity.folders);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals(4, grid(activity).getCount());
        // the collage takes every path, so Next with nothing picked still opens it
        assertEquals(new ArrayList<String>(), next(activity).getStringArrayListExtra("uris"));

        // Picks cam2, cam1 and cam0, and each of them must appear in the strip.
        tap(activity, 0);
        tap(activity, 1);
        tap(activity, 2);
        RecyclerView strip = activity.findViewById(R.id.gallery_recycler_view);
        assertEquals(3, GalleryActivity.selectedUris.size());
        assertEquals(3, strip.getAdapter().getItemCount());

        // The strip's x on the first picture removes it.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, GalleryActivity.selectedUris.size());
        // The grid redraws its badges from the selection: the removed picture's is gone.
        assertEquals(View.GONE, grid(activity).getChildAt(0).findViewById(R.id.layout_selected).getVisibility());
        assertEquals(View.VISIBLE, grid(activity).getChildAt(1).findViewById(R.id.layout_selected).getVisibility());

        Intent intent = next(activity);
        assertEquals("com.rs.photoEditor.collage.activity.CollageActivity", intent.getComponent().getClassName());
        // After the first pick is removed, the collage receives paths 1 and 2 in grid order.
        assertEquals(paths.subList(1, 3), intent.getStringArrayListExtra("uris"));

        // gallery_delete clears the whole selection and empties the strip.
        activity.findViewById(R.id.gallery_delete).performClick();
        assertEquals(0, GalleryActivity.selectedUris.size());
        assertEquals(0, strip.getAdapter().getItemCount());

        // The share screen's category comes back through here to the home screen.
        Intent category = new Intent().putExtra("isCategory", 2);
        // Result 323 with the category intent must be passed up unchanged, and the gallery must
        // finish.
        shadowOf(activity).receiveResult(intent, 323, category);
        assertEquals(323, shadowOf(activity).getResultCode());
        assertEquals(category, shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderTabLeavesOutASiblingFolderWithTheSameStart() throws Exception {
        // The path of DCIM/Camera2 begins with the camera folder's path. The camera tab must still
        // list only its own 3 pictures, so a plain prefix match on paths would not pass.
        store.addPicture("DCIM/Camera2", "near.png", 10);
        GalleryActivity activity = open(2, 9, false);
        assertEquals(new File(paths.get(0)).getParent(), activity.folders.get(1));
        MediaPickerFragment camera = activity.fragments.get(1);
        // The camera tab's fragment loads separately, so the test polls again until its own grid
        // has items.
        for (int i = 0; i < 250 && (camera.gridView.getAdapter() == null || camera.gridView.getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, camera.gridView.getCount());
    }

    @Test
    public void singlePictureGalleriesStopAtOneAndOpenTheirScreen() throws Exception {
        // Indexed by isWhich. Entry 2 is null because collage mode is skipped in this loop.
        String[] screens = {"com.rs.photoEditor.editor.activity.EditorActivity", "com.rs.photoEditor.blender.activity.ColorMainActivity",
                null, "com.rs.photoEditor.mirror.MirrorEffectActivity", "com.rs.photoEditor.editor.comic.comica.ImageviewActivity"};
        for (int isWhich : new int[]{0, 1, 3, 4}) {
            // Cleared each round, so the non-null check below shows that this round set it.
            SavedState.savedBitmap = null;
            GalleryActivity activity = open(isWhich, 1, false);
            // Next is shown from the start; with nothing picked it does nothing
            assertEquals(null, next(activity));
            // With max 1 the second tap adds nothing: only paths.get(1), the first picture tapped,
            // stays selected.
            tap(activity, 1);
            tap(activity, 2);
            assertEquals(1, GalleryActivity.selectedUris.size());
            Intent intent = next(activity);
            assertEquals(screens[isWhich], intent.getComponent().getClassName());
            // The editor and mirror screens (0 and 3) must also leave the decoded picture in
            // SavedState.savedBitmap.
            if (isWhich == 0 || isWhich == 3) {
                assertNotNull(SavedState.savedBitmap);
            }
            if (isWhich != 3) {
                // The mirror intent's path is not checked. ImageviewActivity reads "path", and the
                // other screens read "imagePath".
                assertEquals(paths.get(1), intent.getStringExtra(isWhich == 4 ? "path" : "imagePath"));
            }
        }
    }

    @Test
    public void isEditHandsThePickedPathBack() throws Exception {
        // With isEdit true, picking other.png must start nothing and instead hand its path back as
        // the RESULT_OK data.
        GalleryActivity activity = open(1, 1, true);
        tap(activity, 3);
        assertEquals(null, next(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(paths.get(3), shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void cameraAndSystemPickerPicksArriveLikeGridPicks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the camera permission so the camera button starts the capture without asking
        // first.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        GalleryActivity activity = open(0, 1, false);
        activity.findViewById(R.id.btn_gallery_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The test plays the camera for the output uri the gallery supplied. It writes a picture
        // file, records its path in that uri's _data column and serves the file for the uri, then
        // returns RESULT_OK.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ContentValues shot = new ContentValues();
        shot.put("_data", FakeMediaStore.writePicture(app.getExternalFilesDir(null), "shot.png").getPath());
        app.getContentResolver().update(output, shot, null, null);
        FakeMediaStore.serve(output, new File(shot.getAsString("_data")));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = next(activity);
        assertEquals("com.rs.photoEditor.editor.activity.EditorActivity", editor.getComponent().getClassName());
        assertEquals(shot.getAsString("_data"), editor.getStringExtra("imagePath"));

        // In collage mode the system picker's content uri must reach the collage as a path to a
        // non-empty file.
        activity = open(2, 9, false);
        activity.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/4");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ArrayList<String> uris = next(activity).getStringArrayListExtra("uris");
        assertEquals(1, uris.size());
        assertTrue(new File(uris.get(0)).length() > 0);
    }
}
