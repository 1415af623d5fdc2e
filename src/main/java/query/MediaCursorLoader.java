/*
 * Hands the uri, projection, selection, its arguments and the sort order unchanged to
 * CursorLoader, which also reloads when the queried content changes.
 */
package query;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * Loads the picker grid's media-store rows in the background.
 */
public class MediaCursorLoader extends CursorLoader {
    public MediaCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
