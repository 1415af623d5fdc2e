// Stand-in for the DBFlow FlowManager (not served): registry of database definitions and table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import y9.i_2;

public class FlowManager {

    /** The databases of the app; each is instantiated by init. */
    static final String[] DATABASES = {"database.DripSaver"};

    private static Context context;
    private static final Map<Class<?>, b_2> databases = new HashMap<>();
    private static final Map<Class<?>, b_2> tables = new HashMap<>();
    private static final FlowConfig config = new FlowConfig();

    /** Opens the registry for this application; later calls with the same application do nothing. */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) {
            return;
        }
        for (b_2 definition : databases.values()) {
            definition.close();
        }
        databases.clear();
        tables.clear();
        context = app;
        for (String name : DATABASES) {
            try {
                b_2 definition = (b_2) Class.forName(name).newInstance();
                databases.put(definition.g(), definition);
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

    public static FlowConfig b() {
        return config;
    }

    /** The definition of the database class. */
    public static b_2 d(Class<?> databaseClass) {
        b_2 definition = databases.get(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database " + databaseClass + "; call FlowManager.init first");
        }
        return definition;
    }

    private static b_2 forTable(Class<?> table) {
        b_2 definition = tables.get(table);
        if (definition == null) {
            throw new IllegalArgumentException("No table for " + table + "; call FlowManager.init first");
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> x9.f_2<T> g(Class<T> table) {
        return (x9.f_2<T>) forTable(table).adapter(table);
    }

    public static <T> x9.f_2<T> getModelAdapter(Class<T> table) {
        return g(table);
    }

    public static String l(Class<?> table) {
        return g(table).getTableName();
    }

    public static String getTableName(Class<?> table) {
        return l(table);
    }

    public static i_2 n(Class<?> table) {
        return forTable(table).e();
    }
}
