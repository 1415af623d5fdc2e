// Stand-in for the DBFlow DatabaseConfig (not served): per-table settings of one database.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public class DatabaseConfig {

    private final Map<Class<?>, TableConfig<?>> tableConfigs = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> TableConfig<T> getTableConfigForTable(Class<T> table) {
        // Nothing ever fills the map, so this always returns null.
        return (TableConfig<T>) tableConfigs.get(table);
    }
}
