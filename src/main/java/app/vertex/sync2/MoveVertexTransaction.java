/*
 * Acts as the body of a Realm transaction that moves target children from one parent vertex to
 * another. It finds the source parent and then the destination parent using id, name, owner and
 * org, and streams each target through MoveChildConsumer. It then stamps both parents with a new
 * version and update time, converts them to plain entities and stores them in PureVertexCache. The
 * converted parents go into slot 0 of fromEntities and toEntities, which MoveSuccessCallback reads
 * after commit. If either parent is missing, nothing is moved or stamped.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.AppUtils;
import app.vertex.cache.PureVertexCache;

import com.annimon.stream.Stream;

import java.util.List;

public class MoveVertexTransaction implements io.realm.Realm.Transaction {
    public final RealmVertexSync repository;

    public final String fromParentId;
    public final String fromParentName;
    public final String owner;
    public final String org;
    public final String toParentId;
    public final String toParentName;
    /**
     * Items passed one by one to MoveChildConsumer together with both parents and the flags.
     */
    public final List targets;
    public final boolean overwrite;
    public final boolean strict;

    public final List results;

    /**
     * Single-slot holders shared with the success callback: the transaction writes slot 0 and the
     * callback reads it after commit.
     */
    public final PureVertexEntity[] fromEntities;
    public final PureVertexEntity[] toEntities;

    public MoveVertexTransaction(RealmVertexSync repository, String fromParentId, String fromParentName,
                                 String owner, String org, String toParentId, String toParentName,
                                 List targets, boolean overwrite, boolean strict,
                                 List results, PureVertexEntity[] fromEntities,
                                 PureVertexEntity[] toEntities) {
        this.repository = repository;
        this.fromParentId = fromParentId;
        this.fromParentName = fromParentName;
        this.owner = owner;
        this.org = org;
        this.toParentId = toParentId;
        this.toParentName = toParentName;
        this.targets = targets;
        this.overwrite = overwrite;
        this.strict = strict;
        this.results = results;
        this.fromEntities = fromEntities;
        this.toEntities = toEntities;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmVertexEntity fromParentVertexEntity =
                RealmVertexSync.findVertex(repository, realm, fromParentId, fromParentName, owner, org);
        String fromMessage = "moveFromSpecifiedParentToAnotherAsync: fromParentVertexEntity=" + fromParentVertexEntity;
        // A missing source parent ends the body without writes, and the destination lookup is
        // skipped.
        if (fromParentVertexEntity != null) {
            // Taken before the destination lookup and the child moves, so the source stamp is
            // never later than the destination stamp. For example, now=1000 and toNow=1003 stamp
            // the source with 1000 and the destination with 1003.
            long now = System.currentTimeMillis();
            RealmVertexEntity toParentVertexEntity =
                    RealmVertexSync.findVertex(repository, realm, toParentId, toParentName, owner, org);
            String toMessage = "moveFromSpecifiedParentToAnotherAsync: toParentVertexEntity=" + toParentVertexEntity;
            if (toParentVertexEntity != null) {
                long toNow = System.currentTimeMillis();
                // The children are moved before either parent is stamped or converted, so the
                // plain copies and cache entries are taken after the moves have been applied
                // inside the transaction.
                Stream.of(targets).forEach(new MoveChildConsumer(this, overwrite, fromParentVertexEntity, org,
                        strict, toParentVertexEntity, realm, owner, results));
                fromParentVertexEntity.realmSet$version(now);
                fromParentVertexEntity.realmSet$updateTime(now);
                fromEntities[0] = EntityConverter.toPureVertex(fromParentVertexEntity);
                // The cache is written here, inside the transaction and before it commits.
                PureVertexCache.getInstance().putVertex(fromEntities[0]);
                toParentVertexEntity.realmSet$version(toNow);
                toParentVertexEntity.realmSet$updateTime(toNow);
                toEntities[0] = EntityConverter.toPureVertex(toParentVertexEntity);
                PureVertexCache.getInstance().putVertex(toEntities[0]);
            } else {
                String.format("moveFromSpecifiedParentToAnotherAsync to parent not exist with toParentId=%s or toParentName=%s",
                        toParentId, toParentName);
            }
        } else {
            String.format("moveFromSpecifiedParentToAnotherAsync from parent not exist with fromParentId=%s or fromParentName=%s",
                    fromParentId, fromParentName);
        }
    }
}
