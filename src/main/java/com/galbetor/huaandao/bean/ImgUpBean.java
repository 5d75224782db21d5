/*
 * Holds one uploaded file's id, name and public URL as plain strings. Each field has a getter and
 * a setter, no value is checked, and any field that is never set reads null.
 */
package com.galbetor.huaandao.bean;

/** One uploaded file in the data array of Config.uploadFiles. */
public class ImgUpBean {

    private String fileId;
    private String fileName;
    private String publicUrl;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }
}
