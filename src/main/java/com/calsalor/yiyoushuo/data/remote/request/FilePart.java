/*
 * Describes one file for upload: content type, display file name, form field name and the File
 * itself. ApiClient passes it to the executor's file upload call, and the signing interceptor
 * signs field name and file name.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import java.io.File;

public class FilePart {
    //文件内容类型
    private String contentType;
    //文件名称
    private String fileName;
    //请求域标识
    private String fieldName;
    //文件对象
    private File file;

    public FilePart() {
    }

    /**
     * Leaves fileName and contentType null; getFileName then falls back to the file's own name.
     */
    public FilePart(String fieldName, File file) {
        this.fieldName = fieldName;
        this.file = file;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFileName() {
        // Falls back to file.getName() when no name was set. If file is also null, this throws
        // NullPointerException.
        return fileName == null? file.getName() : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
