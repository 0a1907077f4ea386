/*
 * For each record key from a stream, adds the favorite vertex record to the activity at most once,
 * using a per-key loaded flag kept in CacheManager. If the key is not yet loaded and its favorite
 * wrapper is in VertexWrapperCache, the activity gets a user record built from the wrapper's id,
 * children and update time. The key is then marked loaded, with FavoriteRecordLoadedCallback.
 */
package app.main.callback;

import app.cache.disk.CacheManager;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexWrapperCache;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

public final class FavoriteRecordConsumer implements com.annimon.stream.function.Consumer {

    public final MainActivity activity;

    public FavoriteRecordConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        String recordKey = (String) obj;
        Boolean loaded = CacheManager.getInstance().isFavoriteLoaded(recordKey);
        LogUtils.log(3, MainActivity.TAG, "tryToAddFavoriteVertexRecord: loaded=" + loaded);
        if (!loaded) {
            VertexWrapperEntity entity = VertexWrapperCache.getInstance().getVertexWrapper(recordKey, FavoriteChainLabels.FAVORITE);
            // If there is no cached wrapper, the flag stays unset, so a later call for the same
            // key can still add the record.
            if (entity != null) {
                long updateTime = entity.updateTime;
                activity.addVertexRecord(recordKey, "record_type_user", "record-normal", entity.id, entity.childIdList, updateTime, true);
                // The flag is set only after the record has been added, never before.
                CacheManager.getInstance().setFavoriteLoaded(recordKey, true, new FavoriteRecordLoadedCallback(activity));
            }
        }
    }
}
