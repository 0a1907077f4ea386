/*
 * Realm transaction that makes sure a follow record exists for the given entity. The plain result
 * goes back to the caller through an array slot, because execute cannot return a value.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;

import app.vertex.follow.cache.PelbeTixCache;

import app.util.AppUtils;

/**
 * Finds or creates a follow keyed by followId, vertexId and owner. Either way the result lands in
 * holders[0] and in PelbeTixCache, so holders needs at least one slot.
 */
public class FollowUpsertTransaction implements io.realm.Realm.Transaction {
    public final FollowRepository dao;
    public final RealmPelbeTixEntity entity;
    public final PurePelbeTixEntity[] holders;
    public final long startTime; // 我们需要记录处理时长


    public FollowUpsertTransaction(FollowRepository dao, RealmPelbeTixEntity entity, long startTime, PurePelbeTixEntity[] holder) {
        this.dao = dao;
        this.entity = entity;
        this.startTime = startTime;
        this.holders = holder;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // A fresh entity holds just the three key fields, so no other values from entity are
        // passed to buildFollowQuery.
        RealmPelbeTixEntity boxing = new RealmPelbeTixEntity();
        boxing.realmSet$followId(entity.realmGet$followId());
        boxing.realmSet$vertexId(entity.realmGet$vertexId());
        boxing.realmSet$owner(entity.realmGet$owner());

        // findFirst yields null when nothing matches, which selects the insert branch below.
        RealmPelbeTixEntity value = dao.buildFollowQuery(realm, boxing, false).findFirst();

        long now;
        if (value != null) {

            long elapsed = (System.nanoTime() - startTime) / 1000000000L;

            // 无需更新或者创建，因为已经存在了
            holders[0] = EntityConverter.toPureFollow(value);

            // 我们移动到Vertex的cache当中

            PelbeTixCache.getInstance().put(holders[0]);
            // because it has already exists

        } else {
            // createTime and updateTime get the same wall-clock millis, and they are stamped only
            // on the insert path; a found row keeps its stored times.
            now = System.currentTimeMillis();
            entity.realmSet$createTime(now);
            entity.realmSet$updateTime(now);
            // 不存在的情况下，会执行插入操作
            realm.insertOrUpdate(entity);

            // Converted from the incoming entity, which by now carries the new timestamps.
            holders[0] = EntityConverter.toPureFollow(entity);

            // 我们移动到Vertex的cache当中

            PelbeTixCache.getInstance().put(holders[0]);
        }
    }
}
