/*
 * Uploads a local file to Qiniu storage through one process-wide SDK UploadManager, building the
 * upload token locally. init must run first: it fills the static keys, bucket and manager that
 * every later call shares, and uploadFile throws while isInited is false. uploadFile puts a
 * deadline and the bucket as scope into a JSON put policy, URL-safe Base64-encodes it, signs that
 * encoded text with HmacSHA1Encrypt under the secret key and joins the parts into a token. SDK
 * completion and progress events then go back to the caller through UploadCallBack.
 */
package com.lzy.okserver.qn;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.UrlSafeBase64;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class QnUploadHelper {

    private static final String ENCODING = "UTF-8";
    private static final String MAC_NAME = "HmacSHA1";
    private static final String BUCKET_NAME = "public_storage_test";

    private static final String TAG = QnUploadHelper.class.getSimpleName();
    private static Configuration configuration;
    private static UploadManager uploadManager;
    private static boolean isInited = false;

    private static String accessKey;
    private static String secretKey;
    private static String bucketName;
    /**
     * Sent unchanged as the policy deadline in every token; nothing here changes it.
     */
    private static long delayTimes = 3029414400L;

    public static void init(String accessKey, String accessSecret, String bucketName) {
        QnUploadHelper.accessKey = accessKey;
        QnUploadHelper.secretKey = accessSecret;
        // A null bucket name falls back to BUCKET_NAME.
        QnUploadHelper.bucketName = bucketName == null ? BUCKET_NAME : bucketName;

        // Calling init again replaces the manager and keys for every later upload.
        configuration = new Configuration.Builder().build();
        uploadManager = new UploadManager(configuration);
        QnUploadHelper.isInited = true;
    }

    public static void uploadFile(String filePath, String key, final UploadCallBack callBack, UpCancellationSignal upCancellationSignal) {
        if (!isInited) {
            throw new RuntimeException(TAG + " has not been initialized yet!");
        }

        try {
            final JSONObject putPolicy = new JSONObject();
            putPolicy.put("deadline", delayTimes);
            putPolicy.put("scope", bucketName);
            final String encodedPutPolicy = UrlSafeBase64.encodeToString(
                    putPolicy.toString().getBytes());
            // The signature covers the Base64 policy text, not the raw JSON.
            final byte[] sign = HmacSHA1Encrypt(encodedPutPolicy, secretKey);
            final String encodedSign = UrlSafeBase64.encodeToString(sign);
            // Token layout is accessKey:signature:policy, all three parts URL-safe Base64 except
            // the access key.
            final String uploadToken = accessKey + ':' + encodedSign + ':'
                    + encodedPutPolicy;
            // The result arrives later through the handlers below, not as a return value.
            uploadManager.put(filePath, key, uploadToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key,
                                             ResponseInfo info, JSONObject response) {
                            Log.d(TAG, "response = " + response);
                            // The key is passed through unchanged so the callback can tell which
                            // upload ended.
                            if (info.isOK()) {
                                callBack.success(key, response);
                            } else {
                                callBack.fail(key, info);
                            }
                        }
                    }
                    , new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                public void progress(String key, double percent) {
                                    Log.i(TAG, key + ": " + percent);
                                    callBack.progress(key, percent);
                                }
                            }, upCancellationSignal == null ? null : upCancellationSignal));
        } catch (Exception e) {
            // Failures while building the token are only printed, and no callback method is called
            // for them.
            e.printStackTrace();
        }
    }

    /**
     * Both key and text are encoded as UTF-8, and the raw 20-byte HMAC-SHA1 digest is returned
     * unencoded.
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        byte[] data = encryptKey.getBytes(ENCODING);
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        // 完成 Mac 操作
        return mac.doFinal(text);
    }

    /**
     * success receives the SDK's JSON response and fail its ResponseInfo. progress receives a
     * fraction that callers treat as 0 to 1.
     */
    public interface UploadCallBack {
        void success(String key, JSONObject response);

        void fail(String key, ResponseInfo info);

        void progress(String key, double percent);
    }
}
