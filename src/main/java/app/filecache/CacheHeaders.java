/*
 * Reads a cache header string laid out as a 13-byte timestamp in milliseconds, a '-' at index 13,
 * and then a TTL in seconds that runs up to the first space. isExpired parses both numbers and
 * compares their sum with the current time.
 */
package app.filecache;

public class CacheHeaders {

    public static byte[] copyRange(byte[] src, int fromIdx, int toIdx) {
        final int newLen = toIdx - fromIdx;
        if (newLen < 0) {
            throw new IllegalArgumentException(fromIdx + " > " + toIdx);
        }
        final byte[] copy = new byte[newLen];
        // When src ends before toIdx, only the available bytes are copied and the rest of the copy
        // stays zero.
        System.arraycopy(src, fromIdx, copy, 0, Math.min(src.length - fromIdx, newLen));
        return copy;
    }

    public static boolean isWellFormed(byte[] headersBytes) {
        // The length check and the '-' at index 13 confirm the timestamp layout.
        boolean out = headersBytes != null && headersBytes.length > 15 && headersBytes[13] == '-';
        if (out) {
            int spaceIndex = -1;
            for (int i = 0; i < headersBytes.length; i++) {
                if (headersBytes[i] == (byte)' ') {
                    spaceIndex = i;
                    break;
                }
            }
            // The first space must come after index 14, so the TTL field between index 14 and that
            // space is at least one byte long.
            out = spaceIndex > 14;
        }
        return out;
    }

    public static boolean isExpired(String headers) {
        boolean out = false;

        byte[] headersBytes = headers.getBytes();
        String[] components = null;
        if (isWellFormed(headersBytes)) {
            byte[] timestampBytes = copyRange(headersBytes, 0, 13);
            String timestamp = new String(timestampBytes);
            int spaceIndex = -1;
            for (int i = 0; i < headersBytes.length; i++) {
                if (headersBytes[i] == (byte)' ') {
                    spaceIndex = i;
                    break;
                }
            }
            byte[] ttlBytes = copyRange(headersBytes, 14, spaceIndex);
            String ttl = new String(ttlBytes);
            components = new String[] { timestamp, ttl };
        }
        if (components != null && components.length == 2) {
            String timestampStr = components[0];
            // A timestamp made only of zeros is stripped to an empty string, and Long.valueOf then
            // throws NumberFormatException.
            while (timestampStr.startsWith("0")) {
                timestampStr = timestampStr.substring(1, timestampStr.length());
            }
            long timestamp = Long.valueOf(timestampStr);
            long ttl = Long.valueOf(components[1]);
            // The TTL is in seconds. Example: timestamp 1000000000000 with TTL 60 expires after
            // 1000000060000.
            long expired =  timestamp + (ttl * 1000);
            out = System.currentTimeMillis() > expired;
        }

        return out;
    }
}
