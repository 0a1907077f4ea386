// Stand-in for the AWS Android SDK's S3 client (com.amazonaws.services.s3.AmazonS3Client), a plain
// stand-in: objects live at <endpoint>/<bucket>/<key> on an HTTP server (the backend stand-in),
// which stores what is PUT there and serves it back. The endpoint comes from setEndpoint, or else
// from the system property "s3.endpoint".
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    public static final String ENDPOINT_PROPERTY = "s3.endpoint";

    private final AWSCredentialsProvider credentialsProvider;
    private Region region;
    private String endpoint;

    public AmazonS3Client() {
        this(null);
    }

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
        this.endpoint = System.getProperty(ENDPOINT_PROPERTY);
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public Region getRegion() {
        return region;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    /** The HTTP address of an object. */
    public String getResourceUrl(String bucketName, String key) {
        if (endpoint == null || endpoint.isEmpty()) {
            throw new IllegalStateException("no S3 endpoint: call setEndpoint or set the system property " + ENDPOINT_PROPERTY);
        }
        String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        return base + "/" + bucketName + "/" + key;
    }
}
