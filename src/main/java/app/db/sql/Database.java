/*
 * Subclasses compile SQL text into a DbStatement, which the caller closes after use.
 */
package app.db.sql;

/**
 * An open database that statements are compiled against.
 */
public abstract class Database {
    public abstract DbStatement compileStatement(String sql);
}
