/*
 * Realm transaction that probes the follow store through the repository's buildFollowQuery,
 * passing includeNested through unchanged. The matching rows are copied out of Realm, logged, and
 * then walked in query order, with a set of seen vertex ids deciding which rows are kept.
 */
package app.vertex.sync2;

import android.util.Log;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.vertex.follow.cache.PelbeTixCache;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;
import com.selvotra.utils.LogUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Finds follow entries for a vertex, owner and org. The first entry per vertex id goes into both
 * PelbeTixCache and results.
 */
public class FollowFindAllTransaction implements io.realm.Realm.Transaction {
    public final List results;
    /**
     * Only its vertexId, owner and org are read; its other fields never reach the query.
     */
    public final RealmPelbeTixEntity follow;
    public final boolean includeNested;
    public final FollowRepository repository;

    public FollowFindAllTransaction(FollowRepository followCallback, RealmPelbeTixEntity realmPelbeTixEntity, boolean includeNested, List list) {
        this.repository = followCallback;
        this.follow = realmPelbeTixEntity;
        this.includeNested = includeNested;
        this.results = list;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // Created on each execute, so repeated runs of the same transaction don't suppress each
        // other's ids.
        HashSet<String> vertexIds = new HashSet<>();
        RealmPelbeTixEntity followEntity = new RealmPelbeTixEntity();
        followEntity.realmSet$vertexId(follow.realmGet$vertexId());
        followEntity.realmSet$owner(follow.realmGet$owner());
        followEntity.realmSet$org(follow.realmGet$org());
        // The copies are unmanaged, so the converted entries can be cached and returned after the
        // transaction closes.
        List realmPelbeTixEntityList = realm.copyFromRealm(repository.buildFollowQuery(realm, followEntity, this.includeNested).findAll());
        LogUtils.log(Log.VERBOSE, FollowRepository.TAG, StringHelper.concatList("findAll realmPelbeTixEntityList=", realmPelbeTixEntityList));
        if (AppUtils.CollectionUtils.isNotEmpty(realmPelbeTixEntityList)) {
            Iterator it = realmPelbeTixEntityList.iterator();
            while (it.hasNext()){
                // Example: rows with vertex ids A, A, B give two results, one from the first A row
                // and one from the B row.
                RealmPelbeTixEntity realmPelbeTixEntity=(RealmPelbeTixEntity)it.next();
                // keep only the first entry per vertex
                if (!vertexIds.contains(realmPelbeTixEntity.realmGet$vertexId())) {
                    vertexIds.add(realmPelbeTixEntity.realmGet$vertexId());
                    PurePelbeTixEntity follow = EntityConverter.toPureFollow(realmPelbeTixEntity);

                    // Later rows with an id already seen never overwrite the cached entry.
                    PelbeTixCache.getInstance().put(follow);
                    this.results.add(follow);
                }
            }
        }
    }
}
