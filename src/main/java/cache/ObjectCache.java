package cache;

import app.db.cache.ModelCache;

/**
 * The single-model saver type of the model/ table adapters.
 */
public class ObjectCache<T> extends ModelCache<T> {
}
