/*
 * Turns FileDownloader's callbacks into two layers that a subclass can override. The
 * library-facing methods are final and only wrap the task in a new DownloadInfo. The DownloadInfo
 * overloads then forward to the on... methods, which do nothing by default. A subclass that
 * overrides a middle overload without calling super stops its on... counterpart from running.
 * connected has no on... counterpart, and its overload is empty.
 */
package download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * A download listener; its callbacks run on the main thread. FileDownloader's callbacks come in
 * under the library's names (pending, progress, paused, completed, error, warn, connected) with
 * the task as a DownloadInfo; each of them by default hands on to the on... name (onPending,
 * onCompleted, ...), so a listener may override either group.
 */
public abstract class DownloadRequest extends FileDownloadListener {

    /**
     * Final, so the wrapping cannot be bypassed; because each callback gets a fresh DownloadInfo,
     * compare tasks by getId rather than by object identity.
     */
    @Override
    protected final void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        pending(new DownloadInfo(task), soFarBytes, totalBytes);
    }

    @Override
    protected final void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        connected(new DownloadInfo(task), etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected final void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progress(new DownloadInfo(task), soFarBytes, totalBytes);
    }

    @Override
    protected final void completed(BaseDownloadTask task) {
        completed(new DownloadInfo(task));
    }

    @Override
    protected final void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        paused(new DownloadInfo(task), soFarBytes, totalBytes);
    }

    @Override
    protected final void error(BaseDownloadTask task, Throwable e) {
        error(new DownloadInfo(task), e);
    }

    @Override
    protected final void warn(BaseDownloadTask task) {
        warn(new DownloadInfo(task));
    }

    protected void pending(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
        onPending(downloadInfo, soFarBytes, totalBytes);
    }

    /**
     * To hear about a connection, override this overload directly; etag and isContinue arrive
     * exactly as the library sends them.
     */
    protected void connected(DownloadInfo downloadInfo, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected void progress(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
        onProgress(downloadInfo, soFarBytes, totalBytes);
    }

    protected void completed(DownloadInfo downloadInfo) {
        onCompleted(downloadInfo);
    }

    protected void paused(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
        onPaused(downloadInfo, soFarBytes, totalBytes);
    }

    protected void error(DownloadInfo downloadInfo, Throwable e) {
        onError(downloadInfo, e);
    }

    protected void warn(DownloadInfo downloadInfo) {
        onWarn(downloadInfo);
    }

    /**
     * Every on... hook is empty, so a listener overrides only the events it needs.
     */
    protected void onPending(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
    }

    protected void onProgress(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
    }

    protected void onCompleted(DownloadInfo downloadInfo) {
    }

    protected void onPaused(DownloadInfo downloadInfo, int soFarBytes, int totalBytes) {
    }

    protected void onError(DownloadInfo downloadInfo, Throwable e) {
    }

    protected void onWarn(DownloadInfo downloadInfo) {
    }
}
