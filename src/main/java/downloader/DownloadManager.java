/*
 * Keeps one lazily created instance that holds the application context, and in init passes that
 * context to FileDownloader.setup.
 */
package downloader;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * One-time set-up of the file downloader for the whole app.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private Context context;

    /** The one instance, holding the application of the latest caller. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        // The application context is used so that no activity is kept alive; each call replaces
        // the stored context.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void init() {
        FileDownloader.setup(context);
    }
}
