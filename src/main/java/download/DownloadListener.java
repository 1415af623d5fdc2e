package download;

/** The download listener under the name the portrait screens use. */
public abstract class DownloadListener extends DownloadRequest {
}
