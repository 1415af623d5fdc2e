/*
 * Drives the home screen under Robolectric: each home button must open the gallery for result with
 * its own mode and picture limit, a share result must reopen the matching gallery, back must go
 * through an exit sheet, and first run must seed the database once. Every test starts the activity
 * through start(), which relies on the setup in the @Before method so the start-up task has
 * finished and ads answer at once.
 */
package com.rs.photoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.drip.DownloadDrip;
import app.drip.DripItem;
import app.melvetor.DownloadMelveTorDto;
import database.DataManager;
import photoeditor.com.makeupeditor.R;
import portrait.DownloadPortrait;
import sticker.DownloadItem;
import sticker.StickerResponse;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void runInitTaskInlineWithAdsOff() {
        // AsyncTasks run on the calling thread, so the activity's start-up work ends during setup
        // instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // no settings fetched: the ad layer answers each callback at once, whatever other tests left
        ads.AdsManager.INSTANCE.setResponseRoot(new think.outside.the.box.model.ResponseRoot());
    }

    /**
     * Builds and resumes MainActivity, then drains the main looper so posted work, such as ad
     * callbacks, has run before the test looks at it.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeButtonsOpenTheGalleryOrSettings() {
        MainActivity activity = start();
        // {button, isWhich, max pictures}; taps 1 and 4 go through the interstitial first
        int[][] entries = {{R.id.ivClickEditor, 0, 1}, {R.id.ivClickBlender, 1, 1}, {R.id.ivClickCollage, 2, 9},
                {R.id.ivClickMirror, 3, 1}, {R.id.ivClickCartoon, 4, 1}};
        // Each tap is followed by an idle so any interstitial step completes and the gallery start
        // is recorded.
        for (int[] entry : entries) {
            activity.findViewById(entry[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivityForResult takes the start off the queue, so every round sees
            // only the intent of its own button.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent intent = started.intent;
            assertEquals("com.rs.photoEditor.imageSelect.activity.GalleryActivity", intent.getComponent().getClassName());
            // Every home entry uses request code 323, start key 102 and isEdit false; only isWhich
            // and the picture limit differ, for example 2 and 9 for the collage.
            assertEquals(323, started.requestCode);
            assertEquals(entry[1], intent.getIntExtra("isWhich", -1));
            assertEquals(entry[2], intent.getIntExtra("max_select_pic_key", -1));
            assertEquals(102, intent.getIntExtra("start_activity_key", -1));
            assertFalse(intent.getBooleanExtra("isEdit", true));
        }
        activity.findViewById(R.id.iconSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Six counted taps: the five home buttons and the settings icon.
        assertEquals(6, activity.clickCount);
    }

    @Test
    public void aShareCategoryResultReopensItsGallery() {
        MainActivity activity = start();
        // {isCategory from the share screen, isWhich of the gallery it reopens}
        int[][] categories = {{0, 0}, {1, 3}, {2, 2}, {3, 1}};
        for (int[] category : categories) {
            // Request and result code are both 323, the pair the share screen sends back.
            activity.onActivityResult(323, 323, new Intent().putExtra("isCategory", category[0]));
            Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(category[1], intent.getIntExtra("isWhich", -1));
        }
    }

    @Test
    public void backOpensTheExitSheetAndSecondBackFinishes() {
        MainActivity activity = start();
        // The first back only shows the exit sheet; the activity finishes on the second.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunCopiesEmojiAndNeonRowsOnce() {
        // Starting twice checks that the seed rows are inserted only once, so, for example,
        // DownloadItem stays at 3 rows and not 6.
        start();
        start();
        DataManager db = DataManager.getInstance();
        assertEquals(3, db.from(DownloadItem.class).findAll().size());
        assertEquals("Emoji", db.from(StickerResponse.class).findAll().get(0).getCategoryName());
        assertEquals(2, db.from(DownloadPortrait.class).findAll().size());
        assertEquals(2, db.from(DownloadDrip.class).findAll().size());
        assertEquals(1, db.from(DownloadMelveTorDto.class).findAll().size());
        assertEquals(2, db.from(app.spiral.ImageDto.class).findAll().size());
        assertEquals(3, db.from(DripItem.class).findAll().size());
    }
}
