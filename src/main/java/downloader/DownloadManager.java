package downloader;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * One-time set-up of the file downloader for the whole app.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final Context context;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void init() {
        FileDownloader.setup(context);
    }
}
