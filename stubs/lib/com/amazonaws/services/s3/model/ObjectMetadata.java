// Stand-in for the AWS Android SDK's S3 object metadata (com.amazonaws.services.s3.model.ObjectMetadata):
// the content type sent with an upload.
package com.amazonaws.services.s3.model;

public class ObjectMetadata {
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
