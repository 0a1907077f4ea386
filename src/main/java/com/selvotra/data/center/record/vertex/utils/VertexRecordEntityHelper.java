/*
 * Converts vertex record entities between the Realm-stored form and a plain form, in both
 * directions. Record id, entity id, owner, create and update times and the receive flag are copied
 * field by field. The two static methods mirror each other, and children is the one field that
 * changes shape: a RealmList of StringValueEntity wrappers on the Realm side and a List of String
 * on the plain side. Each call builds a new target object and only reads the source.
 */
package com.selvotra.data.center.record.vertex.utils;

import com.annimon.stream.Stream;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.utils.ObjectUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class VertexRecordEntityHelper {
    public static PureVertexRecordEntity generatePureVertexRecordEntity(RealmVertexRecordEntity realmVertexRecordEntity) {
        PureVertexRecordEntity pureVertexRecordEntity = new PureVertexRecordEntity();
        pureVertexRecordEntity.recordId = realmVertexRecordEntity.recordId;
        pureVertexRecordEntity.entityId = realmVertexRecordEntity.entityId;
        pureVertexRecordEntity.owner = realmVertexRecordEntity.owner;
        pureVertexRecordEntity.createTime = realmVertexRecordEntity.createTime;
        pureVertexRecordEntity.updateTime = realmVertexRecordEntity.updateTime;

        RealmList<StringValueEntity> children = realmVertexRecordEntity.children;

        // Children is assigned only when the source list has entries; otherwise the target keeps
        // whatever its constructor sets, so an empty Realm list does not become an empty
        // ArrayList.
        if (ObjectUtils.isNotEmpty(children)) {
            pureVertexRecordEntity.children = new ArrayList<>(children.size());

            // Each wrapper's value is appended in list order, so positions match the Realm list.
            Stream.of(children).forEach(realmString -> pureVertexRecordEntity.children.add(realmString.realmGet$value()));
        }

        pureVertexRecordEntity.isReceive = realmVertexRecordEntity.isReceive;

        return pureVertexRecordEntity;
    }

    public static RealmVertexRecordEntity generateRealmVertexRecordEntity(PureVertexRecordEntity pureVertexRecordEntity) {
        RealmVertexRecordEntity realmVertexRecordEntity = new RealmVertexRecordEntity();
        realmVertexRecordEntity.recordId = pureVertexRecordEntity.recordId;
        realmVertexRecordEntity.entityId = pureVertexRecordEntity.entityId;
        realmVertexRecordEntity.owner = pureVertexRecordEntity.owner;
        realmVertexRecordEntity.createTime = pureVertexRecordEntity.createTime;
        realmVertexRecordEntity.updateTime = pureVertexRecordEntity.updateTime;

        List<String> children = pureVertexRecordEntity.children;

        if (ObjectUtils.isNotEmpty(children)) {
            realmVertexRecordEntity.children = new RealmList<>();

            // Each string is wrapped in a StringValueEntity, since the Realm list holds StringValueEntity
            // objects rather than plain strings.
            Stream.of(children).forEach(s -> realmVertexRecordEntity.children.add(new StringValueEntity(s)));
        }

        realmVertexRecordEntity.isReceive = pureVertexRecordEntity.isReceive;

        return realmVertexRecordEntity;
    }
}
