package database;

import app.db.sql.Database;

/**
 * The database wrapper type the model/ table adapters query with.
 */
public abstract class NativeAdPopulator extends Database {
}
