/*
 * The field is final, but callers fill and change the map's contents.
 */
package app.db.query;

import android.content.ContentValues;

/**
 * Column values of one model, keyed by column name.
 */
public class ValueGroup {
    public final ContentValues values = new ContentValues();
}
