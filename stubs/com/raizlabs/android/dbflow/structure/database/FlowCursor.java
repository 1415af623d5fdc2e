// Stand-in for the DBFlow FlowCursor (not served): hands on to android.database.Cursor, reading by column name.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

import database.StringParam;

/**
 * DBFlow's FlowCursor extends CursorWrapper, but this stub passes on only these few Cursor calls.
 */
public class FlowCursor extends StringParam {

    private final Cursor cursor;

    public FlowCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    private int index(String column) {
        int index = cursor.getColumnIndex(column);
        return index != -1 && !cursor.isNull(index) ? index : -1;
    }

    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public void close() {
        cursor.close();
    }

    public String getStringOrDefault(String column) {
        return getString(column);
    }

    public int getIntOrDefault(String column) {
        return getInt(column);
    }

    public long getLongOrDefault(String column) {
        int index = index(column);
        return index == -1 ? 0 : cursor.getLong(index);
    }

    @Override
    public String getString(String column) {
        int index = index(column);
        return index == -1 ? null : cursor.getString(index);
    }

    @Override
    public int getInt(String column) {
        int index = index(column);
        return index == -1 ? 0 : cursor.getInt(index);
    }
}
