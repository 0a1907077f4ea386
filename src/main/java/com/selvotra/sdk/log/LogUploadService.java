/*
 * Declares a single operation that uploads logs automatically.
 */
package com.selvotra.sdk.log;

public interface LogUploadService {
    void autoUploadLogs();
}
