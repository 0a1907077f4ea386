// Stand-in for the AWS Android SDK (com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver):
// follows one transfer. Its listener hears on the main thread; a listener set after a change still
// hears the current state (and an error already met) once.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class TransferObserver {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int id;
    private final String bucket;
    private final String key;
    private final File file;
    private final TransferType type;
    private volatile TransferState transferState = TransferState.WAITING;
    private volatile long bytesTransferred;
    private volatile long bytesTotal;
    private TransferListener transferListener;
    private TransferState deliveredState;
    private Exception error;
    private boolean errorDelivered;

    TransferObserver(int id, TransferType type, String bucket, String key, File file) {
        this.id = id;
        this.type = type;
        this.bucket = bucket;
        this.key = key;
        this.file = file;
        this.bytesTotal = file.length();
    }

    public void setTransferListener(TransferListener listener) {
        synchronized (this) {
            transferListener = listener;
            deliveredState = null;
            errorDelivered = false;
        }
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliverError();
                    deliverState();
                }
            });
        }
    }

    public void cleanTransferListener() {
        synchronized (this) {
            transferListener = null;
        }
    }

    void changeState(TransferState state) {
        transferState = state;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                deliverState();
            }
        });
    }

    void changeProgress(final long current, final long total) {
        bytesTransferred = current;
        bytesTotal = total;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                TransferListener listener;
                synchronized (TransferObserver.this) {
                    listener = transferListener;
                }
                if (listener != null) listener.onProgressChanged(id, current, total);
            }
        });
    }

    void fail(Exception e) {
        synchronized (this) {
            error = e;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                deliverError();
            }
        });
        changeState(TransferState.FAILED);
    }

    private void deliverState() {
        TransferListener listener;
        TransferState state;
        synchronized (this) {
            listener = transferListener;
            state = transferState;
            if (listener == null || state == deliveredState) return;
            deliveredState = state;
        }
        listener.onStateChanged(id, state);
    }

    private void deliverError() {
        TransferListener listener;
        Exception e;
        synchronized (this) {
            listener = transferListener;
            e = error;
            if (listener == null || e == null || errorDelivered) return;
            errorDelivered = true;
        }
        listener.onError(id, e);
    }

    public int getId() {
        return id;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getAbsoluteFilePath() {
        return file.getAbsolutePath();
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public TransferState getState() {
        return transferState;
    }

    TransferType getType() {
        return type;
    }
}
