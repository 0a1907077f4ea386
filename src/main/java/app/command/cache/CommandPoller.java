/*
 * Drives a repeating command flush on a Handler. scheduleFlush clears idle and posts message 16.
 * Each time that message arrives while idle is false, the handler asks CommandCache to execute its
 * command list asynchronously and posts the same message again. The idle flag guards against
 * starting a second loop, and when it is true the handler drops the message, which ends the loop.
 * One instance is shared through getInstance, and register subscribes it to EventBus.
 */
package app.command.cache;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.TargetInfo;
import org.greenrobot.eventbus.EventBus;

public class CommandPoller {
    public static final String TAG = "g";
    public static volatile CommandPoller instance;
    public boolean idle = true;
    public Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(@NonNull Message message) {
            System.currentTimeMillis();
            CommandPoller commandPoller = CommandPoller.this;
            if (commandPoller.idle) {
                return;
            }
            // Message 16 flushes the commands and reschedules itself every 10 seconds
            if (message.what == 16) {
                commandPoller.flush();
                Message obtainMessage = obtainMessage(message.what);
                sendMessageDelayed(obtainMessage, 10000L);
            }
        }
    };

    /**
     * j is the delay in ms before the first flush only; later flushes follow the fixed reschedule
     * inside the handler.
     */
    public void scheduleFlush(long j) {
        if (this.idle) {
            Message obtainMessage = this.handler.obtainMessage(16);
            this.idle = false;
            this.handler.sendMessageDelayed(obtainMessage, j);
        }
    }

    /**
     * Starts the repeating flush, the first one after 1 s; a loop already running is kept.
     */
    public void start() {
        scheduleFlush(1000L);
    }

    public static CommandPoller getInstance() {
        if (instance == null) {
            synchronized (CommandPoller.class) {
                if (instance == null) {
                    instance = new CommandPoller();
                }
            }
        }
        return instance;
    }

    public void flush() {
        CommandCache.getInstance().executeCommandListAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
    }

    public void register() {
        // EventBus throws if the same subscriber registers twice, so this check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
