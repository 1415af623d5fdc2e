/*
 * A thin wrapper over one FileDownloader BaseDownloadTask. The setters forward to the task and
 * return this, so a task can be set up in one chain, and the getters read the task's state.
 * DownloadRequest creates a new wrapper around the same task for every callback.
 */
package download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * One download: a FileDownloader task with its URL, target path, tag and listener.
 */
public class DownloadInfo {

    private final BaseDownloadTask task;

    public DownloadInfo(BaseDownloadTask task) {
        this.task = task;
    }

    /** With pathAsDirectory false the path is the target file. */
    public DownloadInfo setPath(String path, boolean pathAsDirectory) {
        task.setPath(path, pathAsDirectory);
        return this;
    }

    public DownloadInfo setTag(Object tag) {
        task.setTag(tag);
        return this;
    }

    public DownloadInfo setListener(DownloadRequest listener) {
        task.setListener(listener);
        return this;
    }

    /** The task as a queue member: enqueue() adds it to its listener's queue without starting it. */
    public BaseDownloadTask.InQueueTask asQueueTask() {
        return task.asInQueueTask();
    }

    /**
     * This id is the value to pass to DownloadManager.pause.
     */
    public int getId() {
        return task.getId();
    }

    public String getUrl() {
        return task.getUrl();
    }

    public String getPath() {
        return task.getPath();
    }

    public Object getTag() {
        return task.getTag();
    }

    /**
     * FileDownloader's status code for the task's current state.
     */
    public byte getStatus() {
        return task.getStatus();
    }
}
