/*
 * Keeps an in-memory pool of ids and tells a listener whether the pool is running low against a
 * fixed mark of 100. Ids enter the pool through saveIdToCache or saveIdListToCache and are taken
 * with loadIdFromCache, which reads an id without removing it. A used id is removed through the
 * expunge methods, which also send a DeleteIdRequestBody to DataCenter.updateToLocal. All methods
 * share one synchronized set, and the listener is told only when an add or a removal happens,
 * never by polling.
 */
package com.selvotra.data.center.id.utils;

import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.id.model.request.DeleteIdRequestBody;
import com.selvotra.data.center.id.model.request.GenerateIdListRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.CheckUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IdManager {

    private static final String TAG = "IdManager";
    private static volatile IdManager sInstance;

    /**
     * The synchronized wrapper guards single calls only; iteration needs synchronized(mIdSet),
     * which both load methods hold.
     */
    private Set<String> mIdSet = Collections.synchronizedSet(new HashSet<>());// 多线程环境下，获取id的方式存在并发访问的问题，故使用ThreadSafe保证。

    public static IdManager getInstance() {
        if (sInstance == null) {
            synchronized (IdManager.class) {
                if (sInstance == null) {
                    sInstance = new IdManager();
                }
            }
        }
        return sInstance;
    }

    private IdManager() {
    }

    public void loadIdListAsync() {
        GenerateIdListRequestBody req = new GenerateIdListRequestBody();
        req.count = 200;// 默认生成200个ID。
        // These callbacks only log; nothing here puts the returned ids into mIdSet.
        DataCenter.getInstance().fetchData(IdUrls.URL_GEN_ID_LIST_BASE, req, new DataFetchCallback<CommonResponse<CommonResponseBody<String>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<String>> result) {
                Log.d(TAG, "loadIdListAsync onSuccess == onRefresh");
            }

            @Override
            public void onFailed(ErrorInfo error) {
                Log.d(TAG, "loadIdListAsync onFailed == onRefresh");
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "loadIdListAsync onFinish == onRefresh");
            }
        });
    }

    public void saveIdToCache(String id, OnLowStockListener lowStockListener) {
        // A duplicate id changes nothing and triggers no notification. For example, with 99 ids,
        // adding a new one makes 100, so onLowStock(false) fires; every later new id fires it
        // again.
        if (!mIdSet.contains(id)) {
            mIdSet.add(id);
            if (mIdSet.size() >= 100) {// id数量较多时，通知库存充足。
                if (lowStockListener != null) {
                    lowStockListener.onLowStock(false);
                }
            }
        }
    }

    public void saveIdListToCache(List<String> idList, OnLowStockListener lowStockListener) {
        Log.d(TAG, "saveIdListToCache: idList=" + idList);
        if (ObjectUtils.isNotEmpty(idList)) {
            // Passing null for each id keeps the listener from firing once per id; the check below
            // fires it at most once for the whole list.
            Stream.of(idList).forEach(id -> saveIdToCache(id, null));
            if (mIdSet.size() >= 100) {// id数量较多时，通知库存充足。
                if (lowStockListener != null) {
                    lowStockListener.onLowStock(false);
                }
            }
        }
    }

    public String loadIdFromCache() {
        String id = null;
        synchronized (mIdSet) {
            if (ObjectUtils.isNotEmpty(mIdSet)) {
                // HashSet has no defined order, so which id comes back is arbitrary, and the id
                // stays in the set until it is expunged. An empty set leaves id null, which is
                // then passed to checkNotNull.
                id = Stream.of(mIdSet).findFirst().get();
            }
        }
        CheckUtils.checkNotNull(id, "id should not be null!");
        return id;
    }

    public List<String> loadIdListFromCache() {
        synchronized (mIdSet) {
            // Returns a new list copied under the lock, so callers can iterate it while the set
            // changes.
            return Stream.of(mIdSet).collect(Collectors.toList());
        }
    }

    public void expungeIdFromCache(String id, boolean isNeedDeleteRemote, OnLowStockListener lowStockListener) {
        if (mIdSet.contains(id)) {
            mIdSet.remove(id);
            if (isNeedDeleteRemote) {
                deleteIdListAsync(id);
            }
            // For example, removing one id from a pool of 100 leaves 99, so onLowStock(true)
            // fires. An id that isn't in the set is skipped, with no delete and no notification.
            if (mIdSet.size() < 100) {// id数量较少时，通知状态。
                if (lowStockListener != null) {
                    lowStockListener.onLowStock(true);
                }
            }
        }
    }

    public void expungeIdListFromCache(List<String> idList, OnLowStockListener lowStockListener) {
        LogUtils.dTag(TAG, "expungeIdListFromCache: idList=" + idList);
        if (ObjectUtils.isNotEmpty(idList)) {
            // Each id is removed without its own delete request; the single batch request below
            // carries the whole list, including ids that were not in the set. The listener check
            // runs even if none were removed.
            Stream.of(idList).forEach(id -> expungeIdFromCache(id, false, null));
            deleteIdListAsync(idList);
            if (mIdSet.size() < 100) {// id数量较少时，通知状态。
                if (lowStockListener != null) {
                    lowStockListener.onLowStock(true);
                }
            }
        }
    }

    private void deleteIdListAsync(String id) {
        deleteIdListAsync(new ArrayList<>(Arrays.asList(id)));
    }

    private void deleteIdListAsync(List<String> idList) {
        DeleteIdRequestBody req = new DeleteIdRequestBody();
        req.idList = idList;
        DataCenter.getInstance().updateToLocal(IdUrls.URL_DELETE_ID_BASE, req, new DataUpdateCallback<CommonResponse<CommonResponseBody<String>>>() {
            @Override
            public void onDataSuccess(CommonResponse<CommonResponseBody<String>> result) {
                Log.d(TAG, "deleteIdListAsync onSuccess == onRefresh");
                LogUtils.iTag(TAG, "deleteIdListAsync onSuccess " + "list=" + result.data.list);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                Log.d(TAG, "deleteIdListAsync onFailed == onRefresh");
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "deleteIdListAsync onFinish == onRefresh");
            }
        });
    }

    public void clearIdListFromCache() {
        mIdSet.clear();
    }

    public interface OnLowStockListener {

        /**
         * The callback method when the id stock changes.
         *
         * @param hint true if the id stock is low.
         */
        void onLowStock(boolean hint);
    }

}
