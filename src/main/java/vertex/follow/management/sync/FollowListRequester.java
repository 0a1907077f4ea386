package vertex.follow.management.sync;

import com.selvotra.common.mvx.model.request.CommonIncrementalRequestBody;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.vertex.follow.cache.PelbeTixApi;

/**
 * Process-wide singleton that pulls the follow list's incremental data. Each answer that is not yet
 * the latest version asks again from its updateToVersion (IncrementalSyncCallback).
 */
public class FollowListRequester {
    public static volatile FollowListRequester instance;

    public static FollowListRequester getInstance() {
        if (instance == null) {
            synchronized (FollowListRequester.class) {
                if (instance == null) {
                    instance = new FollowListRequester();
                }
            }
        }
        return instance;
    }

    /**
     * Starts from the follow list version cached on this device.
     */
    public void syncIncrementalData() {
        Long version = CacheManager.getInstance().getPelbeTixVersion();
        syncIncrementalData(version == null ? 0L : version);
    }

    public void syncIncrementalData(long version) {
        CommonIncrementalRequestBody body = new CommonIncrementalRequestBody();
        body.version = version;
        DataManager.getInstance().request(PelbeTixApi.INCREMENT_DATA_PATH, body, new IncrementalSyncCallback(this));
    }
}
