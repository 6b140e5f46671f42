/*
 * Mutable holder for a download's URL, lengths, MIME type, modification time and ETag.
 */
package com.galrifen.commom.downloader;

public class DownloadTaskInfo {
    public long taskId;
    public String url;
    public long contentLength;
    public long downloadedBytes;
    public String mimeType;
    public long lastModified;
    public boolean newTask;
    public String etag;
}
