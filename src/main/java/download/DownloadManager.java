/*
 * A single shared entry point that forwards to FileDownloader.getImpl(). create wraps a new task
 * in a DownloadInfo, start runs the tasks queued for a listener, and pause stops one task by its
 * id.
 */
package download;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * The process-wide download queue, handed on to FileDownloader (set up once at start by
 * downloader.DownloadManager).
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** A new task for the URL; it runs once it is enqueued and its listener is started. */
    public DownloadInfo create(String url) {
        return new DownloadInfo(FileDownloader.getImpl().create(url));
    }

    /** Starts every enqueued task bound to the listener, one after the other when serial. */
    public boolean start(DownloadRequest listener, boolean serial) {
        return FileDownloader.getImpl().start(listener, serial);
    }

    /**
     * taskId comes from DownloadInfo.getId(), and FileDownloader's result is returned unchanged.
     */
    public int pause(int taskId) {
        return FileDownloader.getImpl().pause(taskId);
    }
}
