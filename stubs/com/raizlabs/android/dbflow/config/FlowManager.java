// Stand-in for the DBFlow FlowManager (not served): registry of database definitions and table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {

    /** The databases of the app; each is instantiated by init. */
    static final String[] DATABASES = {"database.DripSaver"};

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();
    private static final FlowConfig config = new FlowConfig();

    /** Opens the registry for this application; later calls with the same application do nothing. */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) {
            return;
        }
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
        databases.clear();
        tables.clear();
        context = app;
        for (String name : DATABASES) {
            try {
                // Loads the listed classes by name; DBFlow instead loads its generated database
                // holder.
                DatabaseDefinition definition = (DatabaseDefinition) Class.forName(name).newInstance();
                databases.put(definition.getAssociatedDatabaseClassFile(), definition);
                for (Class<?> table : definition.tables()) {
                    tables.put(table, definition);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create database " + name, e);
            }
        }
    }

    static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return context;
    }

    public static FlowConfig getConfig() {
        // Always the same empty config; DBFlow returns the FlowConfig passed to init.
        return config;
    }

    /** The definition of the database class. */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            // DBFlow throws InvalidDBConfiguration for an unknown database; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("No database " + databaseClass + "; call FlowManager.init first");
        }
        return definition;
    }

    private static DatabaseDefinition forTable(Class<?> table) {
        DatabaseDefinition definition = tables.get(table);
        if (definition == null) {
            throw new IllegalArgumentException("No table for " + table + "; call FlowManager.init first");
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) forTable(table).adapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return forTable(table).getWritableDatabase();
    }
}
