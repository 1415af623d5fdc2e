/*
 * Chooses how to find the path from the URI scheme. A content query that fails or returns no row
 * gives null. Schemes other than file and content fall back to uri.getPath().
 */
package editor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked URI: a file:// URI's own path, or the _data column of a content://
 * row; null when there is none.
 */
public class PathResolver {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // try-with-resources closes the cursor on every way out; a query that throws, for
            // example because the provider has no _data column or refuses access, lands in the
            // catch and the method returns null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        // A URI with no scheme also ends up here.
        return uri.getPath();
    }
}
