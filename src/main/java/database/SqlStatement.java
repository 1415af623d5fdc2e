package database;

import app.db.sql.DbStatement;

/**
 * The statement type the model/ table adapters bind to.
 */
public abstract class SqlStatement extends DbStatement {
}
