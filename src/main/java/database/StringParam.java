/*
 * An abstract row reader: moveToNext steps through the result, and the getters read the current
 * row by column name. TableAdapter casts DBFlow cursors to this type.
 */
package database;

/**
 * One row of a query result, read by column name.
 */
public abstract class StringParam {

    public abstract boolean moveToNext();

    /** @return the text of the column, or null when it is missing or NULL. */
    public abstract String getString(String column);

    /** @return the int of the column, or 0 when it is missing or NULL. */
    public abstract int getInt(String column);
}
