/*
 * Bundle keys shared by the service and its clients. Requests carry the task id, url, extend,
 * default dir and pool sizes under these keys, and replies carry status, progress, length, path,
 * create time and error fields.
 */
package com.galrifen.commom.downloader;

public interface DownloadKeys {
    String taskIdKey = "arg_task_id";
    String newTaskKey = "arg_download_new_task";
    String urlKey = "arg_download_url";
    String extendKey = "arg_download_extend";
    String soFarKey = "arg_download_so_far";
    String fileLengthKey = "arg_download_file_length";
    String statusKey = "arg_download_status";
    String filePathKey = "arg_download_file_path";
    String createTimeKey = "arg_download_create_time";
    String notifyFromKey = "arg_download_notify_from";
    String defaultDirKey = "arg_download_default_dir";
    String httpPoolSizeKey = "arg_download_http_pool_size";
    String taskThreadSizeKey = "arg_download_task_thread_size";
    String errorTypeKey = "arg_download_error_type";
    String errorMessageKey = "arg_download_error_message";
}
