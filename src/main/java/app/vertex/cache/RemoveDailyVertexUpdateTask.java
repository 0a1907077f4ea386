/*
 * Prunes the daily update list stored under one key in CacheManager's map. It picks entries with
 * VertexUpdateFilter, given the vertex wrapper and the set of its child ids. Matching indexes are
 * collected first and removed afterwards. Only when something was removed is the map written back
 * and an update event posted for the key; a list that ends up empty drops the key. The callback,
 * if set, is told of success whether or not anything changed.
 */
package app.vertex.cache;

import android.util.Log;

import app.cache.disk.CacheManager;
import app.util.AppUtils;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;
import app.rxutil.task.ValueTask;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RemoveDailyVertexUpdateTask extends ValueTask<Void> {

    public final String key;
    public final VertexWrapperEntity wrapper;
    public final DailyVertexUpdateHelper.SuccessCallback callback;

    public RemoveDailyVertexUpdateTask(Void result, String key, VertexWrapperEntity wrapper, DailyVertexUpdateHelper.SuccessCallback callback) {
        super(result);
        this.key = key;
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final Map<String, List<DailyVertexUpdateEntity>> dailyVertexUpdateMap = CacheManager.getInstance().loadDailyVertexUpdateMap();
        final List<DailyVertexUpdateEntity> dailyVertexUpdateEntityList = dailyVertexUpdateMap.get(key);
        // A missing or empty list for the key skips straight to the callback, with no save and no
        // event.
        if (AppUtils.isNotEmpty(dailyVertexUpdateEntityList)) {
            // The wrapper is dereferenced here, so it must be non-null whenever the key has
            // entries.
            final Set<String> childIdSet = VertexHelper.toSet(this.wrapper.childIdList);

            LogUtils.log(Log.INFO, DailyVertexUpdateHelper.TAG, "updateDailyVertexUpdateAsync: childIdSet=" + childIdSet);
            LogUtils.log(Log.VERBOSE, DailyVertexUpdateHelper.TAG, "updateDailyVertexUpdateAsync: 00 dailyVertexUpdateEntityList=" + dailyVertexUpdateEntityList);

            // 筛选出需要移除的记录索引
            com.annimon.stream.Stream indexStream = com.annimon.stream.IntStream.range(0, dailyVertexUpdateEntityList.size()).boxed();
            // The range is ascending and filtering keeps order, so removeIndexList is ascending,
            // which the reverse removal below relies on.
            List<Integer> removeIndexList = (List<Integer>) indexStream.filter(
                    new VertexUpdateFilter(dailyVertexUpdateEntityList, this.wrapper, childIdSet)
            ).collect(com.annimon.stream.Collectors.toList());

            if (AppUtils.isNotEmpty(removeIndexList)) {
                final int removeIndexListSize = removeIndexList.size();
                com.annimon.stream.IntStream indexRange = com.annimon.stream.IntStream.range(0, removeIndexListSize);
                // 从后往前删除, 避免索引错位
                while (indexRange.iterator().hasNext()) {
                    // With removeIndexList [1, 3], k = 0 removes index 3 and k = 1 removes index
                    // 1. intValue picks the positional remove(int) rather than removal by object.
                    dailyVertexUpdateEntityList.remove(removeIndexList.get(removeIndexListSize - indexRange.iterator().nextInt() - 1).intValue());
                }
            }

            LogUtils.log(Log.DEBUG, DailyVertexUpdateHelper.TAG, "updateDailyVertexUpdateAsync: removeIndexList=" + removeIndexList);
            LogUtils.log(Log.INFO, DailyVertexUpdateHelper.TAG, "updateDailyVertexUpdateAsync: 11 dailyVertexUpdateEntityList=" + dailyVertexUpdateEntityList);

            // Nothing is saved or posted when the filter matched no entries.
            if (AppUtils.isNotEmpty(removeIndexList)) {
                if (AppUtils.isNotEmpty(dailyVertexUpdateEntityList)) {
                    dailyVertexUpdateMap.put(key, dailyVertexUpdateEntityList);
                } else {
                    // The key is removed instead of keeping an empty list, so an absent key means
                    // the key has no pending updates.
                    dailyVertexUpdateMap.remove(key);
                }
                CacheManager.getInstance().saveDailyVertexUpdateMap(dailyVertexUpdateMap);
                DailyVertexUpdateHelper.postVertexUpdateEvent(key);
            }
        }

        if (this.callback != null){
            this.callback.onSuccess();
        }
    }
}
