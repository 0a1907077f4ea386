/*
 * Builds a time-stamped access token from an access key and a secret key.
 */
package com.selvotra.sdk.util;

import com.selvotra.utils.MessageDigestUtils;

public class TokenUtil {

    public static String getToken(String ak, String sk) {
        // Whole seconds: milliseconds 1999 give 1.
        long currentTime = System.currentTimeMillis() / 1000;
        // With ak "k" and seconds 1000, the token is "k-", then the SHA-1 encoding of sk+"1000",
        // then "-1000".
        return new StringBuilder(ak)
                .append("-")
                .append(MessageDigestUtils.encode(sk+currentTime, "SHA-1"))
                .append("-")
                .append(currentTime).toString();
    }
}
