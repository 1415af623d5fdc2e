// Stand-in for the DBFlow DatabaseWrapper (not served): hands on to android.database.sqlite.SQLiteDatabase.
package y9;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.NativeAdPopulator;

public class i_2 extends NativeAdPopulator {

    private final SQLiteDatabase database;

    public i_2(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public g_2 compileStatement(String sql) {
        return new g_2(database.compileStatement(sql));
    }

    public j_2 rawQuery(String sql, String[] args) {
        return new j_2(database.rawQuery(sql, args));
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
