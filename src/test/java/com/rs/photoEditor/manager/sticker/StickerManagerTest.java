/*
 * Runs the sticker flow end to end. Setup starts a loopback HttpServer that answers each path with
 * the matching file under stubs/server/files, then readies DBFlow, FileDownloader and the unlock
 * dialog's provider. The test opens the manager from the editor and points the stored image URLs
 * at this server. It unlocks one category and polls until its three files are stored. It then
 * hands that category back to the editor and adds a sticker.
 */
package com.rs.photoEditor.manager.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.stickers.StickerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import database.DataManager;
import photoeditor.com.makeupeditor.R;
import state.SavedState;
import sticker.DownloadItem;
import sticker.DownloadItemTable;
import sticker.StickerImageItem;
import sticker.StickerResponse;
import think.outside.the.box.AppClass;

/** The editor's sticker panel and the sticker manager, against a file server on a loopback port serving stubs/server/files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class StickerManagerTest {

    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back with
        // getAddress().getPort() when it rewrites the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is appended to the folder, so /a/b.png reads
            // stubs/server/files/a/b.png relative to the working directory; a missing file throws
            // before any header is sent.
            byte[] body = Files.readAllBytes(new File("stubs/server/files" + exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        FlowManager.init(app);
        // the host binds FileDownloader's download service; here it runs in this process
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // The binder is registered before FileDownloader.setup, so its bind request is answered by
        // this in-process service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        FileDownloader.setup(app);
        // Robolectric does not start the manifest's providers; Picasso (unlock dialog) takes its context from its own
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void managerDownloadsACategoryAndThePanelAddsItsSticker() throws Exception {
        SavedState.savedBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.findViewById(R.id.sticker_tool).performClick();
        editor.findViewById(R.id.ivManager).performClick();
        // The same intent builds the manager and later carries its result back to the editor, so
        // the result matches the editor's request.
        Intent manager = shadowOf(editor).getNextStartedActivityForResult().intent;
        StickerMangerActivity activity = Robolectric.buildActivity(StickerMangerActivity.class, manager).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // the index names the README file server's address; this test's server stands in for it
        for (StickerImageItem image : DataManager.select().from(StickerImageItem.class).queryList()) {
            // Only host and port change, so each path still maps to a file under
            // stubs/server/files; save() writes the new URL back before the download reads it.
            image.setImageUrl(image.getImageUrl().replace("127.0.0.1:8089", "127.0.0.1:" + server.getAddress().getPort()));
            image.save();
        }
        // the locked category: unlock dialog, then the rewarded ad (no ad fills: the fallback grants it)
        list.getChildAt(1).findViewById(R.id.linearTry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock).performClick();
        List<DownloadItem> rows = null;
        // Downloads finish on other threads, so each round idles the main looper to run posted
        // callbacks and then sleeps 50 ms for real; 200 rounds cap the wait at about 10 s of
        // sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            rows = DataManager.select().from(DownloadItem.class).where(DownloadItemTable.catIdProperty.eq(2)).queryList();
            if (rows.size() == 3) break;
            Thread.sleep(50);
        }
        assertEquals(3, rows.size());
        for (DownloadItem row : rows) {
            // length() is also 0 for a file that does not exist, and the path as message shows
            // which file failed.
            assertTrue(row.getPath(), new File(row.getPath()).length() > 0);
        }

        // a retry completes the stored files again and adds no rows
        activity.downloadSticker(DataManager.select().from(StickerResponse.class).queryList().get(1));
        // With no row count to wait on, the retry gets a fixed 40 rounds, about 2 s of sleeping.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // All rows are counted, not just category 2, so an extra row from the retry in any
        // category fails here.
        assertEquals(3, DataManager.select().from(DownloadItem.class).queryList().size());

        View use = list.getChildAt(1).findViewById(R.id.linearUse);
        assertEquals(View.VISIBLE, use.getVisibility());
        use.performClick();
        assertEquals(200, shadowOf(activity).getResultCode());
        StickerResponse handedBack = (StickerResponse) shadowOf(activity).getResultIntent().getSerializableExtra("StickerResponse");
        assertEquals(2, handedBack.getCategoryId());

        // back in the editor: the panel shows the category's stickers and a tap adds one to the picture
        shadowOf(editor).receiveResult(manager, 200, shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = editor.findViewById(R.id.viewPagerStickers);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((StickerView) editor.findViewById(R.id.sticker_view)).getStickerCount());
    }
}
