/*
 * The exception is unchecked, so callers need not declare it; it carries only a message.
 */
package app.db.model;

/**
 * Thrown when an adapter is asked for something its model does not have.
 */
public class ModelException extends RuntimeException {
    public ModelException(String message) {
        super(message);
    }
}
