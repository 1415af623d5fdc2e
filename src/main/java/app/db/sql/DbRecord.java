package app.db.sql;

/**
 * A compiled statement that a model's values are bound to.
 */
public abstract class DbRecord {
}
