/*
 * Holds a log upload configuration that fastjson fills from snake_case JSON keys such as log_type
 * and upload_freq, using the @JSONField names on each field. The getters and setters only read and
 * write the four fields, and toString prints all of them.
 */
package com.selvotra.sdk.log.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LogConfig implements Serializable {
    @JSONField(name = "log_type")
    private String logType;

    /**
     * A primitive boolean, so when the JSON has no enable_upload key this reads as false, never
     * null.
     */
    @JSONField(name = "enable_upload")
    private boolean enableUpload;

    @JSONField(name = "upload_log_level")
    private String uploadLogLevel;

    /**
     * A primitive int, so a missing upload_freq key reads back as 0; the unit is not fixed by this
     * class.
     */
    @JSONField(name = "upload_freq")
    private int uploadFreq;

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public boolean isEnableUpload() {
        return enableUpload;
    }

    public void setEnableUpload(boolean enableUpload) {
        this.enableUpload = enableUpload;
    }

    public String getUploadLogLevel() {
        return uploadLogLevel;
    }

    public void setUploadLogLevel(String uploadLogLevel) {
        this.uploadLogLevel = uploadLogLevel;
    }

    public int getUploadFreq() {
        return uploadFreq;
    }

    public void setUploadFreq(int uploadFreq) {
        this.uploadFreq = uploadFreq;
    }

    @Override
    public String toString() {
        return "LogConfig{" +
                "logType='" + logType + '\'' +
                ", enableUpload=" + enableUpload +
                ", uploadLogLevel='" + uploadLogLevel + '\'' +
                ", uploadFreq=" + uploadFreq +
                '}';
    }
}
