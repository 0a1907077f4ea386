/*
 * Queries the record store asynchronously for records of a single vertex under the cached user id
 * and reduces the answer to a yes or no callback.
 */
package com.selvotra.mind.module.home.utils;

import com.selvotra.data.center.user.utils.TokenManager;
import com.selvotra.data.center.database.realm.manager.VertexRecordRealmManager;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VertexRecordListHelper {

    private static final String TAG = VertexRecordListHelper.class.getSimpleName();

    public interface CheckIfFavoriteRecordExistCallback {
        void onCheckComplete(boolean exist);
    }

    private VertexRecordListHelper() {
    }

    public static void checkIfFavoriteRecordExistAsync(String vertexId, CheckIfFavoriteRecordExistCallback callback) {

        // The query is scoped to the uid cached by the token manager at call time.
        String uid = TokenManager.getInstance().loadUidFromCache();
        // Wraps the single id in a list because findAllAsync takes a list of ids.
        List<String> vertexIds = new ArrayList<>(Arrays.asList(vertexId));
        VertexRecordRealmManager.getInstance()
                .findAllAsync(uid, vertexIds, false, false, new VertexRecordRealmManager.FindAllCallback() {
                    @Override
                    public void onFindAll(boolean isSuc, List<PureVertexRecordEntity> inputs) {
                        LogUtils.iTag(TAG, "onFindAll: list=" + inputs);
                        // A failed query reports false, the same as a successful query that
                        // returns no records, so callers cannot tell the two apart.
                        boolean exist = isSuc && ObjectUtils.isNotEmpty(inputs);
                        if (callback != null) {
                            callback.onCheckComplete(exist);
                        }
                    }
                });
    }

}
