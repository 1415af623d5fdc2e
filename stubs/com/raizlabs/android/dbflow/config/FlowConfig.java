// Stand-in for the DBFlow FlowConfig (not served): no per-database settings are configured.
package com.raizlabs.android.dbflow.config;

public class FlowConfig {

    /** The settings of a database class, or null when it has none. */
    public DatabaseConfig getConfigForDatabase(Class<?> databaseClass) {
        // Always null, since no database is configured.
        return null;
    }
}
