/*
 * Submit callback that only writes a verbose log line under CommandCache's tag, saying whether
 * submitting a loaded list was triggered; its constructor ignores its argument.
 */
package app.command.cache;

import android.util.Log;
import com.selvotra.utils.LogUtils;

public class LoadCallbackLogger implements CommandCache.SubmitCallback {
    public LoadCallbackLogger(CommandListLoadCallback commandListLoadCallback) {
    }

    @Override // app.command.cache.CommandCache.SubmitCallback
    public void onSubmitTrigger(boolean z) {
        String str = CommandCache.LOG_TAG;
        LogUtils.log(Log.VERBOSE, str, "loadCommandListAsync onDataSuccess: onSubmitTrigger isTrigger=" + z);
    }
}
