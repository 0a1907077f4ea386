/*
 * Around-advice proceed body for the update prompt. If the fragment already has its app config,
 * the update dialog is shown at once. Otherwise the prompt is marked pending, the shown flag is
 * reset in memory and on disk, and a config load is started.
 */
package app.mine.actions;

import com.selvotra.user.module.mine.view.MineFragment;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.startup.TokenManager;

// Around-advice closure for the update check; the fragment is held in state[0].
public class UpdateDialogCommand extends org.aspectj.runtime.internal.AroundClosure {
    public UpdateDialogCommand(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MineFragment fragment = (MineFragment) this.state[0];

        if (fragment.appConfig != null) {
            fragment.showUpdateDialog();
        } else {
            fragment.updateDialogPending = true;
            // The chained assignment stores FALSE in CacheManager and keeps the same value in
            // shown for the disk write.
            Boolean shown = CacheManager.getInstance().updateDialogShown = Boolean.FALSE;
            String key = TokenManager.getInstance().buildKey("update_dialog_shown");
            // Both the memory flag and the file cache are set to FALSE before loadAppConfig is
            // called.
            FileCache.getInstance().writeCache(key, shown);
            fragment.loadAppConfig();
        }
        return null;
    }
}
