package property;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * A column of a model/ table.
 */
public interface QueryProperty extends IProperty {
}
