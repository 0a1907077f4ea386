/*
 * Builds a token of the form CLIENT_TAG-signature-seconds. The signature is a SHA-1 digest, made
 * through MessageDigestUtils, of a fixed string followed by the current Unix time.
 */
package app.config.task;

import com.selvotra.utils.MessageDigestUtils;

public class RequestSigner {

    public static final String CLIENT_TAG = ConfigConstants.CLIENT_TAG;

    public static String generateSignedToken() {
        // Whole seconds, so tokens built within the same second are identical.
        long timeStamp = ( System.currentTimeMillis() / 1000 );
        String signature = MessageDigestUtils.encode(
                "YOUR_SIGNING_SECRET" + timeStamp, "SHA-1");
        return new StringBuilder(CLIENT_TAG)
                .append('-')
                .append(signature)
                .append('-')
                .append(timeStamp)
                .toString();
    }

}
