package com.selvotra.data.center.record.vertex.utils;

import com.annimon.stream.Stream;
import com.selvotra.data.center.database.realm.model.RealmString;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.utils.ObjectUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies a vertex record field by field between its Realm-backed form and its plain form, in both
 * directions.
 */
public class VertexRecordEntityHelper {
    public static PureVertexRecordEntity generatePureVertexRecordEntity(RealmVertexRecordEntity realmVertexRecordEntity) {
        PureVertexRecordEntity pureVertexRecordEntity = new PureVertexRecordEntity();
        pureVertexRecordEntity.recordId = realmVertexRecordEntity.realmGet$recordId();
        pureVertexRecordEntity.entityId = realmVertexRecordEntity.realmGet$entityId();
        pureVertexRecordEntity.owner = realmVertexRecordEntity.realmGet$owner();
        pureVertexRecordEntity.createTime = realmVertexRecordEntity.realmGet$createTime();
        pureVertexRecordEntity.updateTime = realmVertexRecordEntity.realmGet$updateTime();

        RealmList<RealmString> children = realmVertexRecordEntity.realmGet$children();

        // Children are copied only when the source list has at least one element; otherwise the
        // target's children field is never assigned.
        if (ObjectUtils.isNotEmpty(children)) {
            // Presized to the source count, since exactly one string is added per element.
            pureVertexRecordEntity.children = new ArrayList<>(children.size());

            Stream.of(children).forEach(realmString -> pureVertexRecordEntity.children.add(realmString.realmGet$value()));
        }

        pureVertexRecordEntity.isReceive = realmVertexRecordEntity.realmGet$isReceive();

        return pureVertexRecordEntity;
    }

    public static RealmVertexRecordEntity generateRealmVertexRecordEntity(PureVertexRecordEntity pureVertexRecordEntity) {
        RealmVertexRecordEntity realmVertexRecordEntity = new RealmVertexRecordEntity();
        realmVertexRecordEntity.realmSet$recordId(pureVertexRecordEntity.recordId);
        realmVertexRecordEntity.realmSet$entityId(pureVertexRecordEntity.entityId);
        realmVertexRecordEntity.realmSet$owner(pureVertexRecordEntity.owner);
        realmVertexRecordEntity.realmSet$createTime(pureVertexRecordEntity.createTime);
        realmVertexRecordEntity.realmSet$updateTime(pureVertexRecordEntity.updateTime);

        List<String> children = pureVertexRecordEntity.children;

        if (ObjectUtils.isNotEmpty(children)) {
            // A new list must be set first, because the adds below go through the getter.
            realmVertexRecordEntity.realmSet$children(new RealmList<>());

            // Each string is wrapped in a RealmString, since the Realm list holds RealmString
            // objects rather than plain strings.
            Stream.of(children).forEach(s -> realmVertexRecordEntity.realmGet$children().add(new RealmString(s)));
        }

        realmVertexRecordEntity.realmSet$isReceive(pureVertexRecordEntity.isReceive);

        return realmVertexRecordEntity;
    }
}
