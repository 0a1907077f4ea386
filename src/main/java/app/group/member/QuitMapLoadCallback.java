/*
 * Turns the JSON text handed to onLoaded into a map from key to lists of ProjectMemberQuitEntity,
 * then stores that map on the callback's owner as projectMemberQuitMap. The cache-manager
 * constructor argument is not kept; only the callback is.
 */
package app.group.member;

import com.selvotra.data.center.project.member.model.entity.ProjectMemberQuitEntity;

import app.cache.disk.Callback2Adapter;
import app.cache.disk.FileCache;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QuitMapLoadCallback implements FileCache.LoadCallback {
    public final QuitMemberCache.Callback2 callback;

    public QuitMapLoadCallback(QuitMemberCache cacheManager, QuitMemberCache.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(String json) {
        Map<String, List<ProjectMemberQuitEntity>> quitMap = JSON.parseObject(json, new TypeReference<Map<String, List<ProjectMemberQuitEntity>>>() {
        });
        // A null parse result becomes an empty ConcurrentHashMap, so the owner never receives
        // null.
        if (quitMap == null) {
            quitMap = new ConcurrentHashMap<>();
        }
        Map<String, List<ProjectMemberQuitEntity>> data = quitMap;

        QuitMemberCache.Callback2 callback = this.callback;
        // With no callback, the parsed map is dropped and nothing is stored.
        if (callback != null) {
            // The callback must be a Callback2Adapter, or this cast throws.
            Callback2Adapter cacheListenerHolder = (Callback2Adapter) callback;//退出的成员数据回调
            if (cacheListenerHolder != null) {
                cacheListenerHolder.owner.projectMemberQuitMap = data;

                if (cacheListenerHolder.listener != null) {//缓存监听
                    data.size();
                }
            }
        }
    }
}
