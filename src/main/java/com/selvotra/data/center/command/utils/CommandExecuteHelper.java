/*
 * Runs a repeating timer on an Android Handler that calls CommandManager.executeCommandListAsync
 * every ten seconds. submitToRemote starts the loop after a first delay, each handled message
 * submits and then queues the next one, and stop or release ends the loop. mIsCanceled is the
 * shared flag that tells running from stopped. init and release register and unregister this one
 * shared instance with the default EventBus.
 */
package com.selvotra.data.center.command.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvotra.common.mvx.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommandExecuteHelper {
    private static final String TAG = CommandExecuteHelper.class.getSimpleName();

    private static final int MSG_COMMAND_LIST_SUBMIT_TO_REMOTE = 16;
    private static final long INTERVAL_COMMAND_LIST_SUBMIT_TO_REMOTE = 10 * 1000;

    private static volatile CommandExecuteHelper sInstance = null;

    private Handler mHandler;

    /**
     * Starts true so that the first submitToRemote call schedules the loop; false means a message
     * is queued or being handled.
     */
    private boolean mIsCanceled = true;

    private CommandExecuteHelper() {
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so handleMessage runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.i(TAG, "handleMessage: currentTime=" + System.currentTimeMillis());
                // stop removes queued messages, and this check covers any message that arrives
                // here after mIsCanceled has become true, so it neither submits nor re-queues.
                if (mIsCanceled) {
                    return;
                }

                if (msg.what == MSG_COMMAND_LIST_SUBMIT_TO_REMOTE) {
                    handleSubmitToRemote();

                    // Re-queues itself, so after submitToRemote(0) submissions run at about 0, 10
                    // s, 20 s and onward until stop.
                    sendMessageDelayed(obtainMessage(msg.what), INTERVAL_COMMAND_LIST_SUBMIT_TO_REMOTE);
                }
            }
        };
    }

    public static CommandExecuteHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommandExecuteHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommandExecuteHelper();
                }
            }
        }

        return sInstance;
    }

    public void handleSubmitToRemote() {
        // Submit command list to remote.
        CommandManager.getInstance().executeCommandListAsync();
    }

    public void submitToRemote(long delay) {
        Log.v(TAG, "submitToRemote mIsCanceled=" + mIsCanceled);
        // A call while the loop is running is ignored, so repeated calls never stack extra
        // messages or change the period.
        if (mIsCanceled) {
            Message msg = mHandler.obtainMessage(MSG_COMMAND_LIST_SUBMIT_TO_REMOTE);

            mIsCanceled = false;
            mHandler.sendMessageDelayed(msg, delay);
        }
    }

    public void init(Context context) {
        registerEventListener();
    }

    private void registerEventListener() {
        Log.e(TAG, "registerEventListener ==");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventListener() {
        Log.e(TAG, "unregisterEventListener ==");
        EventBus.getDefault().unregister(this);
    }

    public void release() {
        stop();

        unregisterEventListener();
    }

    public void stop() {
        mIsCanceled = true;
        mHandler.removeMessages(MSG_COMMAND_LIST_SUBMIT_TO_REMOTE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
    }
}
