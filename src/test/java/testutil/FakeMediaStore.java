/*
 * Imitates the media store provider in tests. install registers it under MediaStore.AUTHORITY, and
 * query, insert, update and delete map onto an in-memory SQLite images table. addPicture writes a
 * real PNG, adds its row and registers a stream for its URI, so readers get both the row and the
 * bytes. The static helpers prepare shared external storage with an emptied creations folder,
 * write PNG files and switch ads off.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/** The device's media store for a test: image rows in SQLite, files made by the test. */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // create(info) attaches the provider under that authority, so content resolver calls on
        // media store URIs reach this instance.
        return Robolectric.buildContentProvider(FakeMediaStore.class).create(info).get();
    }

    /** Writes a real PNG under external storage and adds its row; returns the row's URI. */
    public Uri addPicture(String dir, String name, long dateAdded) throws Exception {
        File file = writePicture(new File(Environment.getExternalStorageDirectory(), dir), name);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("date_added", dateAdded);
        Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        serve(uri, file);
        return uri;
    }

    /** The picture's bytes for openInputStream (the shadow resolver cannot hand out file descriptors). */
    public static void serve(Uri uri, File file) {
        // Each open calls the supplier again, so every reader gets a new stream from the start of
        // the file; a missing file surfaces as a RuntimeException wrapping the
        // FileNotFoundException.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static java.nio.file.Path storage;

    /** No ad settings fetched: ads are off, so every screen's ad callback answers at once. */
    public static void adsOff() {
        ads.AdsManager.INSTANCE.setResponseRoot(new think.outside.the.box.model.ResponseRoot());
    }

    /**
     * One external storage for every test of the run (FileProvider keeps its roots for the whole
     * run), with Pictures under it as on a device; returns the emptied creations folder.
     */
    public static File creationsFolder() throws Exception {
        if (storage == null) {
            storage = java.nio.file.Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        // Only files directly in the folder are deleted. listFiles gives null while the folder
        // does not exist, and the loop then does nothing. The folder is not created here;
        // writePicture makes it.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        return dir;
    }

    public static File writePicture(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Columns left out on insert take these defaults, so addPicture rows report 400×400 and
        // 200000 bytes, with mime_type and datetaken null.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER DEFAULT 200000,"
                + " width INTEGER DEFAULT 400, height INTEGER DEFAULT 400, date_added INTEGER DEFAULT 0, mime_type TEXT, datetaken INTEGER)");
        return true;
    }

    private String where(Uri uri, String selection) {
        // Media URIs with an id have four path segments: for .../external/images/media/5 they are
        // external, images, media, 5, so 5 becomes the row id.
        String id = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        // With an id, the caller's selection is ANDed in brackets, e.g. _id=5 AND (date_added>0);
        // a non-numeric last segment makes parseLong throw.
        return id == null ? selection : "_id=" + Long.parseLong(id) + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPath().contains("thumbnails")) {
            return new MatrixCursor(new String[]{"_data"}); // no thumbnails made: the picture itself is read
        }
        return db.query("images", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }
}
