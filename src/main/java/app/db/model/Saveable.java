/*
 * One method, save, whose boolean result is left to each implementation.
 */
package app.db.model;

/**
 * A model that can write itself to its table.
 */
public interface Saveable {
    boolean save();
}
