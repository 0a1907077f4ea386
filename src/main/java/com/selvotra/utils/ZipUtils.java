package com.selvotra.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import com.selvotra.utils.exception.IORuntimeException;

/**
 * Decompresses gzip and zlib (deflate) streams.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    public static byte[] unGzip(InputStream in) {
        try {
            return readAll(new GZIPInputStream(in));
        } catch (IOException e) {
            throw new IORuntimeException(e);
        }
    }

    public static byte[] unZlib(InputStream in) {
        try {
            return readAll(new InflaterInputStream(in));
        } catch (IOException e) {
            throw new IORuntimeException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
