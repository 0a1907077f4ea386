/*
 * Qiniu cancellation signal whose holder can also set it through cancel().
 */
package com.lzy.okserver.upload;

import com.qiniu.android.storage.UpCancellationSignal;

public interface CustomUpCancellationSignal extends UpCancellationSignal {
    void cancel();
}
