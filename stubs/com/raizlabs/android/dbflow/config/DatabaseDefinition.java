// Stand-in for the DBFlow DatabaseDefinition (not served): one SQLite file, its table adapters and transactions.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();
    private final SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    protected DatabaseDefinition(String name, int version) {
        helper = new SQLiteOpenHelper(FlowManager.getContext(), name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> adapter : adapters.values()) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only re-runs the creation queries; DBFlow also applies the database's
                // migrations.
                onCreate(db);
            }
        };
    }

    protected void add(ModelAdapter<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    Collection<Class<?>> tables() {
        return adapters.keySet();
    }

    ModelAdapter<?> adapter(Class<?> table) {
        return adapters.get(table);
    }

    /** The writable database, opened (and its tables created) on first use. */
    synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    void close() {
        helper.close();
        wrapper = null;
    }

    /** Runs the transaction in one SQLite transaction. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.execute(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The database class this definition stands for. */
    public Class<?> getAssociatedDatabaseClassFile() {
        // Returns the definition's own class; in DBFlow the generated definition returns the
        // separate annotated database class.
        return getClass();
    }
}
