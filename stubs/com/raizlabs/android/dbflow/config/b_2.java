// Stand-in for the DBFlow DatabaseDefinition (not served): one SQLite file, its table adapters and transactions.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import y9.i_2;

public abstract class b_2 {

    private final Map<Class<?>, x9.f_2<?>> adapters = new LinkedHashMap<>();
    private final SQLiteOpenHelper helper;
    private i_2 wrapper;

    protected b_2(String name, int version) {
        helper = new SQLiteOpenHelper(FlowManager.getContext(), name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (x9.f_2<?> adapter : adapters.values()) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
    }

    protected void add(x9.f_2<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    Collection<Class<?>> tables() {
        return adapters.keySet();
    }

    x9.f_2<?> adapter(Class<?> table) {
        return adapters.get(table);
    }

    /** The writable database, opened (and its tables created) on first use. */
    synchronized i_2 e() {
        if (wrapper == null) {
            wrapper = new i_2(helper.getWritableDatabase());
        }
        return wrapper;
    }

    void close() {
        helper.close();
        wrapper = null;
    }

    /** Runs the transaction in one SQLite transaction. */
    public void f(ITransaction transaction) {
        i_2 db = e();
        db.beginTransaction();
        try {
            transaction.execute(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The database class this definition stands for. */
    public Class<?> g() {
        return getClass();
    }
}
