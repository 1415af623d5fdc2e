/*
 * Reads _id from the cursor's current row and appends it to the external images or videos content
 * URI, so the cursor must sit on a row.
 */
package app.gallery.util;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Content URIs of the media-store rows a picker cursor points at, built from their _id.
 */
public class MediaUriResolver {
    public static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

    public static Uri getImageUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id(cursor));
    }

    public static Uri getPhotoUri(Cursor cursor) {
        return getImageUri(cursor);
    }

    /**
     * The id is appended to the video collection, so it must come from a video row.
     */
    public static Uri getVideoUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id(cursor));
    }

    private static long id(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id column.
        return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
    }
}
