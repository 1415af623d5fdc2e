// Stand-in for the DBFlow SQLOperator (not served): a condition that writes itself into a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends the condition with ? placeholders and adds their values to args. */
    void appendTo(StringBuilder sql, List<String> args);
}
