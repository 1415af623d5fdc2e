/*
 * The contract that ModelCache drives: bind values by position, run once as an insert or an
 * update, then close.
 */
package app.db.sql;

/**
 * A compiled SQL statement: positional binding (1-based) and execution.
 */
public abstract class DbStatement extends DbRecord {

    public abstract void bindLong(int index, long value);

    /** Binds the text, or NULL when it is null. */
    public abstract void bindString(int index, String value);

    public abstract void bindNull(int index);

    /** @return the new row id, or -1 when nothing was inserted. */
    public abstract long executeInsert();

    /** @return the number of rows changed. */
    public abstract long executeUpdateDelete();

    /**
     * ModelCache calls this from finally blocks, including after a bind or execute has thrown.
     */
    public abstract void close();
}
