/*
 * Binds a column name to its table class through DBFlow's Property and marks it with the
 * QueryProperty interface.
 */
package property;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * A typed column of a model/ table.
 */
public class TypedProperty<T> extends Property<T> implements QueryProperty {

    public TypedProperty(Class<?> table, String column) {
        super(table, column);
    }
}
