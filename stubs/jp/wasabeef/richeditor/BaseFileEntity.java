/*
 * Stand-in for jp.wasabeef.richeditor.BaseFileEntity, a class of the RichEditor fork the app used
 * (the served richeditor-android 2.0.0 lacks it): one file for the editor, the app fills it and
 * hands a list of them to the editor as JSON (Gson reads these fields).
 */
package jp.wasabeef.richeditor;

public class BaseFileEntity {

    private String fileId;
    private String fileName;
    private String url;
    private String code;
    private String message;
    private String suffix;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
