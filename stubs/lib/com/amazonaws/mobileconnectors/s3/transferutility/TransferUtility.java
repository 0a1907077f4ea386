// Stand-in for the AWS Android SDK's S3 TransferUtility
// (com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility), a plain stand-in: an upload
// is one HTTP PUT of the file to AmazonS3Client.getResourceUrl(bucket, key), run in the
// background, its progress and outcome told through the TransferObserver it returns.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class TransferUtility {
    private static final AtomicInteger IDS = new AtomicInteger(1);
    private static final Map<Integer, TransferObserver> TRANSFERS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final AmazonS3Client s3;
    private final Context appContext;
    private final String defaultBucket;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private AmazonS3Client s3;
        private Context appContext;
        private String defaultBucket;
        private AWSConfiguration awsConfig;

        protected Builder() {
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3 = s3Client;
            return this;
        }

        public Builder context(Context applicationContext) {
            this.appContext = applicationContext.getApplicationContext();
            return this;
        }

        public Builder defaultBucket(String defaultBucket) {
            this.defaultBucket = defaultBucket;
            return this;
        }

        /** Takes the default bucket from the "S3TransferUtility" section, unless one is given. */
        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfig = awsConfiguration;
            return this;
        }

        public TransferUtility build() {
            if (s3 == null) throw new IllegalArgumentException("AmazonS3 client is required please set using .s3Client(yourClient)");
            if (appContext == null) throw new IllegalArgumentException("Context is required please set using .context(applicationContext)");
            if (awsConfig != null && defaultBucket == null) {
                JSONObject section = awsConfig.optJsonObject("S3TransferUtility");
                if (section != null) defaultBucket = section.optString("Bucket", null);
            }
            return new TransferUtility(s3, appContext, defaultBucket);
        }
    }

    TransferUtility(AmazonS3Client s3, Context appContext, String defaultBucket) {
        this.s3 = s3;
        this.appContext = appContext;
        this.defaultBucket = defaultBucket;
    }

    public TransferObserver upload(String key, File file) {
        return upload(key, file, new ObjectMetadata());
    }

    public TransferObserver upload(String key, File file, ObjectMetadata metadata) {
        if (defaultBucket == null) {
            throw new IllegalArgumentException("TransferUtility has not been configured with a default bucket. Please use the corresponding method that specifies bucket name or configure the default bucket name in construction of the object. See TransferUtility.builder().defaultBucket() or TransferUtility.builder().awsConfiguration()");
        }
        return upload(defaultBucket, key, file, metadata);
    }

    public TransferObserver upload(String bucket, String key, File file) {
        return upload(bucket, key, file, new ObjectMetadata());
    }

    public TransferObserver upload(final String bucket, final String key, final File file, final ObjectMetadata metadata) {
        if (file == null || file.isDirectory() || !file.exists()) {
            throw new IllegalArgumentException("Invalid file: " + file);
        }
        final TransferObserver observer = new TransferObserver(IDS.getAndIncrement(), TransferType.UPLOAD, bucket, key, file);
        TRANSFERS.put(observer.getId(), observer);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                put(observer, bucket, key, file, metadata);
            }
        });
        return observer;
    }

    private void put(final TransferObserver observer, String bucket, String key, File file, ObjectMetadata metadata) {
        observer.changeState(TransferState.IN_PROGRESS);
        try {
            String contentType = metadata != null && metadata.getContentType() != null ? metadata.getContentType() : "application/octet-stream";
            final RequestBody fileBody = RequestBody.create(MediaType.parse(contentType), file);
            final long total = file.length();
            RequestBody countingBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return fileBody.contentType();
                }

                @Override
                public long contentLength() throws IOException {
                    return fileBody.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                        private long written;

                        @Override
                        public void write(Buffer source, long byteCount) throws IOException {
                            super.write(source, byteCount);
                            written += byteCount;
                            observer.changeProgress(written, total);
                        }
                    });
                    fileBody.writeTo(counting);
                    counting.flush();
                }
            };
            Request request = new Request.Builder().url(s3.getResourceUrl(bucket, key)).put(countingBody).build();
            Response response = HTTP.newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new AmazonClientException("Unable to upload " + key + ": HTTP " + response.code() + " " + response.message());
                }
            } finally {
                response.close();
            }
            observer.changeProgress(total, total);
            observer.changeState(TransferState.COMPLETED);
        } catch (Exception e) {
            observer.fail(e);
        }
    }

    public TransferObserver getTransferById(int id) {
        return TRANSFERS.get(id);
    }

    public List<TransferObserver> getTransfersWithType(TransferType type) {
        List<TransferObserver> list = new ArrayList<>();
        for (TransferObserver observer : TRANSFERS.values()) {
            if (type == TransferType.ANY || observer.getType() == type) list.add(observer);
        }
        return list;
    }
}
