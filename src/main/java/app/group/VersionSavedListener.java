/*
 * Logs the group version once CacheManager reports it saved; the GroupRepository argument is not
 * kept.
 */
package app.group;

import android.util.Log;
import app.cache.disk.CacheManager;

import com.selvotra.utils.LogUtils;

public class VersionSavedListener implements CacheManager.SaveGroupVersionCallback {

    /**
     * Captured at creation, so the log shows the version this save was started for.
     */
    public final long version;

    public VersionSavedListener(GroupRepository groupRepository, long version) {
        this.version = version;
    }

    @Override
    public void onSuccess() {
        LogUtils.log(Log.WARN, GroupRepository.TAG20, "handleFetchFromRemoteResponse onSuccess: version=" + version);
    }
}
