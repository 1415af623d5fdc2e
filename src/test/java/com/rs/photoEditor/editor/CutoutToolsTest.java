/*
 * Robolectric tests for the four cut-out screens (neon spiral, portrait, drip and background
 * remover) and the editor tiles that open them. setUp stores database rows for the bundled items,
 * pointing at copies of their asset files in the cache directory. It wires Picasso and the
 * FileDownloader service into this process, and puts a 60x80 red picture into the static
 * EditorActivity.currentBitmap, which the screens take as their input. Each screen test makes a
 * choice, presses done, and checks that currentBitmap was replaced and RESULT_OK set. waitFor
 * polls the main looper while worker threads finish. Two tests start a local HTTP server so that
 * locked items can be downloaded.
 */
package com.rs.photoEditor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.neon.SpiralEditPhotoActivity;
import com.rs.photoEditor.editor.portrait.PortraitDraw;
import com.rs.photoEditor.editor.portrait.PotraitActivity;
import com.rs.photoEditor.editor.remover.BgRemoveActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.syneNo.editor.drip.DripArtActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import ads.AdsManager;
import app.drip.DownloadDrip;
import app.editor.AssetLoader;
import app.melvetor.DownloadMelveTorDto;
import app.spiral.ImageDto;
import eraser.MaskEditorView;
import photoeditor.com.makeupeditor.R;
import portrait.DownloadPortrait;
import think.outside.the.box.AppClass;
import think.outside.the.box.model.ResponseRoot;

/** The four cut-out screens, each opened on the editor's picture with the bundled items stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class CutoutToolsTest {
    /**
     * The application context, used for the cache directory, the assets and DBFlow.
     */
    private Context context;
    /**
     * The input picture; done buttons are checked by reference against it to prove a new result
     * was produced.
     */
    private Bitmap picture;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // DBFlow must be initialised before the .save() calls below write rows.
        FlowManager.init(context);
        // no ad settings fetched (other tests leave theirs in the shared ad state)
        AdsManager.INSTANCE.setResponseRoot(new ResponseRoot());
        AssetLoader loader = new AssetLoader(context);
        loader.loadSpiralItems();
        loader.loadSpiralBackground();
        loader.loadPortraitItems();
        loader.loadDripItems();
        loader.loadNeonMelveTor();
        // the rows the home screen seeds for the bundled (already downloaded) items
        new ImageDto("Sprial1_1", copy("neon/spiral/Sprial1_1_thumb_1.png"), copy("neon/spiral/Sprial1_1_1_top.png"),
                copy("neon/spiral/Sprial1_1_1_back.png")).save();
        new DownloadPortrait("Portrait_frames_portrait_1.png", copy("neon/portrait/Portrait_frames_portrait_1.png")).save();
        new DownloadDrip("1.png", copy("neon/drip/1.png")).save();
        new DownloadMelveTorDto("Spalsh6.png", copy("neon/drip/Spalsh6.png")).save();
        // Robolectric does not start the manifest's providers; Picasso takes its context from its own
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the host binds FileDownloader's download service; here it runs in this process
        IBinder service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent());
        // bindService for this component name now connects straight to the binder of the service
        // started above.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, FileDownloadService.SeparateProcessService.class), service);
        FileDownloader.setup(context);
        // both ends of the service share this process here, so each new service takes the download
        // messages for itself; they go to the app's side, as across the host's two processes
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Solid red, 60x80, placed where the cut-out screens read their starting picture.
        picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        EditorActivity.currentBitmap = picture;
    }

    /**
     * Copies an asset into the cache directory, flattening the path with underscores; for example
     * "neon/drip/1.png" becomes "neon_drip_1.png". The returned absolute path is what the stored
     * rows point at, and the cleared-cache test deletes these same names.
     */
    private String copy(String asset) throws Exception {
        File out = new File(context.getCacheDir(), asset.replace('/', '_'));
        try (InputStream in = context.getAssets().open(asset); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    /** Runs the main looper (and its clock) until the condition holds; worker threads run meanwhile. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each advancing the looper clock by 50 ms and sleeping 10 ms of real
        // time. That is about 15 s of looper time and at least 3 s of real time before the final
        // assertion fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Any non-bitmap drawable counts as an image; a BitmapDrawable counts only if it still holds a
     * bitmap.
     */
    private static boolean hasImage(ImageView view) {
        Drawable d = view.getDrawable();
        return d != null && (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() != null);
    }

    private static void clickItem(Activity activity, int recyclerId, int position) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Waits until the row is laid out and bound, since the holder is null before that.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void neonAppliesTheChosenPairAndHandsTheResultBack() throws Exception {
        SpiralEditPhotoActivity activity = Robolectric.buildActivity(SpiralEditPhotoActivity.class).setup().get();
        ImageView mask = activity.findViewById(R.id.imgMask);
        ImageView front = activity.findViewById(R.id.frameFront);
        // the cut-out and then the first stored pair
        waitFor(() -> hasImage(mask) && hasImage(front));
        // The stored data gives one category holding three neon pairs.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerViewCategory)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // None must clear the front frame, so the later wait proves that tapping pair 0 applies it
        // again.
        activity.findViewById(R.id.ivNone).performClick();
        assertFalse(hasImage(front));
        clickItem(activity, R.id.recyclerView, 0);
        waitFor(() -> hasImage(front));

        activity.findViewById(R.id.ivDone).performClick();
        assertNotSame(picture, EditorActivity.currentBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void portraitRecoloursWithTheChosenSwatchAndHandsTheResultBack() throws Exception {
        PotraitActivity activity = Robolectric.buildActivity(PotraitActivity.class).setup().get();
        PortraitDraw draw = activity.findViewById(R.id.portraitDraw);
        // The portrait is ready once its mask exists and the progress bar is gone.
        waitFor(() -> draw.maskBitmap != null && activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rcImagePortrait)).getAdapter().getItemCount());

        activity.findViewById(R.id.color_tool).performClick();
        Bitmap before = draw.maskBitmap;
        clickItem(activity, R.id.rcImageColor, 1);
        // A colour swatch must produce a new mask bitmap; the check is by reference.
        assertNotSame(before, draw.maskBitmap);

        activity.findViewById(R.id.ivDone).performClick();
        assertNotSame(picture, EditorActivity.currentBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void dripSetsBackgroundAndColourAndHandsTheResultBack() throws Exception {
        DripArtActivity activity = Robolectric.buildActivity(DripArtActivity.class).setup().get();
        ImageView background = activity.findViewById(R.id.imageMelveTor);
        waitFor(() -> hasImage(background));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rcDrip)).getAdapter().getItemCount());

        activity.findViewById(R.id.txtBackground).performClick();
        // None clears the background image first, so the wait after tapping background 0 shows
        // that the tap set it.
        activity.findViewById(R.id.ivNone).performClick();
        assertFalse(hasImage(background));
        clickItem(activity, R.id.rcBackground, 0);
        waitFor(() -> hasImage(background));
        clickItem(activity, R.id.rcColor, 3);
        // Colour swatch 3 must set the drawing area's background to #9E9E9E.
        assertEquals(Color.parseColor("#9E9E9E"), ((ColorDrawable) activity.findViewById(R.id.rlDraw).getBackground()).getColor());

        activity.findViewById(R.id.ivDone).performClick();
        assertNotSame(picture, EditorActivity.currentBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void screensClosedBeforeTheirCutOutIsReadyStayClosedQuietly() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{SpiralEditPhotoActivity.class, PotraitActivity.class,
                DripArtActivity.class}) {
            // Only create runs before destroy, so the screen never resumes.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
            // the user backs out while the cut-out is worked out; its result reaches a closed screen
            controller.destroy();
            // About 2 s of looper time and 1 s of real time lets the pending cut-out work finish
            // after destroy. The test passes as long as nothing throws.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        }
    }

    /**
     * Counts fully transparent pixels, the measure of how much the remover has erased.
     */
    private static int transparentPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int p : pixels) {
            if (Color.alpha(p) == 0) {
                n++;
            }
        }
        return n;
    }

    /**
     * A short stroke 20 px to the right, with down, move and up 10 ms apart and sharing one
     * downTime so they form a single gesture.
     */
    private static void stroke(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 20, y, 0));
    }

    @Test
    public void removerErasesRestoresUndoesAndHandsTheResultBack() throws Exception {
        BgRemoveActivity activity = Robolectric.buildActivity(BgRemoveActivity.class).setup().get();
        // The remover is ready once its editor view exists and has been laid out to a nonzero
        // width.
        waitFor(() -> activity.editorView != null && activity.editorView.getWidth() > 0);
        MaskEditorView editor = activity.editorView;
        // Starting 10 px left of centre makes the 20 px stroke pass across the centre, from -10 to
        // +10.
        float x = editor.getWidth() / 2f - 10;
        float y = editor.getHeight() / 2f + 75; // the brush sits offset (75) above the finger

        int before = transparentPixels(editor.getFinalBitmap());
        activity.findViewById(R.id.tool_manually).performClick();
        stroke(editor, x, y);
        int erased = transparentPixels(editor.getFinalBitmap());
        assertTrue(erased > before);

        // Restoring over the same stroke must bring the count back to the starting value exactly.
        // Undoing the restore must return it to the erased count and leave one step to redo.
        activity.findViewById(R.id.tool_restore).performClick();
        stroke(editor, x, y);
        assertEquals(before, transparentPixels(editor.getFinalBitmap()));
        editor.undo();
        assertEquals(erased, transparentPixels(editor.getFinalBitmap()));
        assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.txt_redo)).getText().toString());

        // Done must write the erased picture into currentBitmap with the same transparent-pixel
        // count.
        activity.findViewById(R.id.tool_done).performClick();
        assertEquals(erased, transparentPixels(EditorActivity.currentBitmap));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Taps a locked item, unlocks it (no ad settings: the reward is granted without an ad) and waits for its download. */
    private static Dialog unlock(Activity activity, int recyclerId, int position) throws InterruptedException {
        // The tapped locked row must open a dialog. After unlock, the "use" button appears only
        // once the download has finished, and the dialog is returned so the caller can press it.
        clickItem(activity, recyclerId, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnUnlock).performClick();
        waitFor(() -> dialog.findViewById(R.id.btnuse).getVisibility() == View.VISIBLE);
        return dialog;
    }

    /** The README's file server, at the address the shipped lists name. */
    private static HttpServer serveStubFiles() throws IOException {
        // Files are read from stubs/server/files, relative to the working directory, under the
        // request path, and sent back with status 200 and their exact length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(new File("stubs/server/files" + exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void lockedItemsOfTheShippedListsAreDownloadedAndAppliedAfterTheUnlockDialog() throws Exception {
        HttpServer server = serveStubFiles();
        try {
            PotraitActivity portrait = Robolectric.buildActivity(PotraitActivity.class).setup().get();
            PortraitDraw draw = portrait.findViewById(R.id.portraitDraw);
            waitFor(() -> draw.maskBitmap != null && portrait.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            // Portrait item 2 is locked. After it is unlocked and used, the mask bitmap must be
            // replaced.
            Dialog dialog = unlock(portrait, R.id.rcImagePortrait, 2);
            Bitmap before = draw.maskBitmap;
            dialog.findViewById(R.id.btnuse).performClick();
            waitFor(() -> draw.maskBitmap != before);

            SpiralEditPhotoActivity neon = Robolectric.buildActivity(SpiralEditPhotoActivity.class).setup().get();
            ImageView front = neon.findViewById(R.id.frameFront);
            waitFor(() -> hasImage(front));
            // None clears the front frame, so the later wait on it shows that the downloaded pair
            // was applied.
            neon.findViewById(R.id.ivNone).performClick();
            // the neon item's dialog goes back to Unlock once its three files are in; the row then shows
            // them and a tap applies them
            clickItem(neon, R.id.recyclerView, 2);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock).performClick();
            RecyclerView items = neon.findViewById(R.id.recyclerView);
            waitFor(() -> items.findViewHolderForAdapterPosition(2) != null
                    && items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layoutPro).getVisibility() == View.GONE);
            ShadowDialog.getLatestDialog().findViewById(R.id.ivCLose).performClick();
            clickItem(neon, R.id.recyclerView, 2);
            waitFor(() -> hasImage(front));
            neon.findViewById(R.id.background_tool).performClick();
            ImageView post = neon.findViewById(R.id.imgpost);
            // The unlocked background item 1 must put a bitmap other than the input picture into
            // the post view.
            unlock(neon, R.id.recyclerViewBg, 1).findViewById(R.id.btnuse).performClick();
            waitFor(() -> post.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) post.getDrawable()).getBitmap() != picture);

            DripArtActivity drip = Robolectric.buildActivity(DripArtActivity.class).setup().get();
            ImageView background = drip.findViewById(R.id.imageMelveTor);
            waitFor(() -> hasImage(background));
            dialog = unlock(drip, R.id.rcDrip, 2);
            // the drip view hides its spinner once it has drawn the chosen drip
            View spinner = drip.findViewById(R.id.pgBitmap);
            // The spinner is forced visible before "use", so reaching GONE proves that the drip
            // view drew the new drip rather than finding the spinner already hidden.
            spinner.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnuse).performClick();
            waitFor(() -> spinner.getVisibility() == View.GONE);
            drip.findViewById(R.id.txtBackground).performClick();
            drip.findViewById(R.id.ivNone).performClick();
            // The background list is reached through its tab with None chosen first, so the final
            // wait shows the downloaded background being set.
            unlock(drip, R.id.rcBackground, 1).findViewById(R.id.btnuse).performClick();
            waitFor(() -> hasImage(background));
        } finally {
            server.stop(0);
        }
    }

    /** Taps the rows one after the other, before any download ends, and waits until each row shows its file. */
    private static void downloadAll(Activity activity, int recyclerId, int... positions) throws InterruptedException {
        // All taps are made before any wait, so the downloads run at the same time.
        for (int position : positions) {
            clickItem(activity, recyclerId, position);
        }
        RecyclerView items = activity.findViewById(recyclerId);
        for (int position : positions) {
            waitFor(() -> items.findViewHolderForAdapterPosition(position) != null
                    && items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutPro).getVisibility() == View.GONE);
        }
    }

    @Test
    public void bundledItemsWhoseFilesWereClearedAreDownloadedAgainUnderTheirOwnNames() throws Exception {
        // a cleared cache: the stored rows of the bundled items now name missing files
        for (String file : new String[]{"neon_portrait_Portrait_frames_portrait_1.png", "neon_drip_1.png", "neon_drip_Spalsh6.png"}) {
            // delete must succeed, which confirms these are the files copy() wrote in setUp. The
            // spiral files are left in place.
            assertTrue(new File(context.getCacheDir(), file).delete());
        }
        HttpServer server = serveStubFiles();
        try {
            PotraitActivity portrait = Robolectric.buildActivity(PotraitActivity.class).setup().get();
            PortraitDraw draw = portrait.findViewById(R.id.portraitDraw);
            waitFor(() -> draw.maskBitmap != null && portrait.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            // Portrait rows 0 and 1, drip rows 0 and 1, and background row 0 must each end with
            // their lock overlay hidden once their files are fetched again from the stub server.
            downloadAll(portrait, R.id.rcImagePortrait, 0, 1);

            DripArtActivity drip = Robolectric.buildActivity(DripArtActivity.class).setup().get();
            downloadAll(drip, R.id.rcDrip, 0, 1);
            drip.findViewById(R.id.txtBackground).performClick();
            downloadAll(drip, R.id.rcBackground, 0);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void editorTilesOpenTheScreensAndTheEditorShowsWhatComesBack() throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        // A 60x80 black JPEG written with ImageIO serves as the picture the editor is opened on.
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent().putExtra("imagePath", file.getAbsolutePath())).setup();
        int[] tiles = {R.id.bg_neon_tool, R.id.bg_portrait_tool, R.id.bg_drip_tool, R.id.bg_remove_tool};
        Class<?>[] screens = {SpiralEditPhotoActivity.class, PotraitActivity.class, DripArtActivity.class, BgRemoveActivity.class};
        Intent started = null;
        for (int i = 0; i < tiles.length; i++) {
            // Each tile must start the matching screen. getNextStartedActivity consumes the intent
            // it returns, so the loop checks the tiles one by one.
            editor.get().findViewById(tiles[i]).performClick();
            started = shadowOf(editor.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The last intent started is the remover's; pressing its done button replaces
        // currentBitmap.
        BgRemoveActivity remover = Robolectric.buildActivity(BgRemoveActivity.class, started).setup().get();
        waitFor(() -> remover.editorView != null);
        remover.findViewById(R.id.tool_done).performClick();
        // After the editor is paused and resumed, its zoom view must show the very bitmap object
        // the remover left in currentBitmap.
        editor.pause().resume();
        assertSame(EditorActivity.currentBitmap, ((BitmapDrawable) editor.get().zoomImageView.getDrawable()).getBitmap());
    }
}
