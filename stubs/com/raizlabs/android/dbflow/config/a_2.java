// Stand-in for the DBFlow DatabaseConfig (not served): per-table settings of one database.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private final Map<Class<?>, h_2<?>> tableConfigs = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> h_2<T> c(Class<T> table) {
        return (h_2<T>) tableConfigs.get(table);
    }
}
