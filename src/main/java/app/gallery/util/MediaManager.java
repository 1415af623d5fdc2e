/*
 * A lazily created process-wide singleton; getInstance is synchronized so concurrent first calls
 * get the same instance, and clear sets keepViews back to false.
 */
package app.gallery.util;

/**
 * The picker's shared state: whether the grids keep their cell views when they stop.
 */
public class MediaManager {
    private static MediaManager instance;
    private boolean keepViews;

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public boolean shouldKeepViews() {
        return keepViews;
    }

    public void clear() {
        keepViews = false;
    }
}
