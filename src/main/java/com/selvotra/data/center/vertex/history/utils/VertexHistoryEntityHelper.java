/*
 * Copies vertex history records between the database model, read and written through realmGet$ and
 * realmSet$ accessors, and the plain in-memory model, in both directions, plus a one-way copy into
 * an edge model. Each converter maps the scalar fields one by one and rebuilds the three list
 * fields: string lists are wrapped as StringValueEntity on the database side, and URL entries are
 * rebuilt from url and urlName. A null input gives null. A null or empty source list is not
 * copied, so the target's list field keeps whatever its constructor set. The list converters apply
 * the single-item converters element by element.
 */
package com.selvotra.data.center.vertex.history.utils;

import com.annimon.stream.Stream;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;
import com.selvotra.utils.ObjectUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class VertexHistoryEntityHelper {

    /**
     * Every list is rebuilt as a new ArrayList, so the result holds no list object taken from the
     * database entity.
     */
    public static PureVertexEntity generatePureVertexEntity(RealmVertexHistoryEntity realmEntity) {
        PureVertexEntity pureVertexEntity = null;
        if (realmEntity != null) {
            pureVertexEntity = new PureVertexEntity();
            // A lambda may capture only effectively final locals, and pureVertexEntity is assigned
            // twice, so the forEach bodies below write through this final alias.
            final PureVertexEntity target = pureVertexEntity;
            pureVertexEntity.id = realmEntity.realmGet$id();
            pureVertexEntity.owner = realmEntity.realmGet$owner();
            pureVertexEntity.creator = realmEntity.realmGet$creator();
            pureVertexEntity.env = realmEntity.realmGet$env();
            pureVertexEntity.name = realmEntity.realmGet$name();
            pureVertexEntity.typ = realmEntity.realmGet$typ();
            pureVertexEntity.data = realmEntity.realmGet$data();
            pureVertexEntity.sharedCount = realmEntity.realmGet$sharedCount();
            RealmList<StringValueEntity> realmDonees = realmEntity.realmGet$donees();
            // Only a non-empty list is copied, into a list sized to the source; three donee
            // wrappers, for example, give a three-element list of their string values in the same
            // order.
            if (ObjectUtils.isNotEmpty(realmDonees)) {
                pureVertexEntity.donees = new ArrayList<>(realmDonees.size());
                Stream.of(realmDonees).forEach(donee -> target.donees.add(donee.realmGet$value()));
            }
            // PureVertexHistoryManager.checkNeedUpdate compares against this version, so it must
            // carry over unchanged.
            pureVertexEntity.version = realmEntity.realmGet$version();
            pureVertexEntity.createTime = realmEntity.realmGet$createTime();
            pureVertexEntity.updateTime = realmEntity.realmGet$updateTime();
            pureVertexEntity.sharedTime = realmEntity.realmGet$sharedTime();
            RealmList<StringValueEntity> realmChildren = realmEntity.realmGet$children();
            if (ObjectUtils.isNotEmpty(realmChildren)) {
                pureVertexEntity.children = new ArrayList<>(realmChildren.size());
                Stream.of(realmChildren).forEach(child -> target.children.add(child.realmGet$value()));
            }
            RealmList<RealmVertexUrlEntity> realmVertexUrls = realmEntity.realmGet$vertexUrls();
            if (ObjectUtils.isNotEmpty(realmVertexUrls)) {
                pureVertexEntity.vertexUrls = new ArrayList<>(realmVertexUrls.size());
                Stream.of(realmVertexUrls).forEach(realmUrl -> {
                    // Each database URL row becomes a new plain object built only from its url and
                    // urlName.
                    PureVertexUrlEntity pureUrl = new PureVertexUrlEntity(realmUrl.realmGet$url(), realmUrl.realmGet$urlName());
                    target.vertexUrls.add(pureUrl);
                });
            }

            pureVertexEntity.remark = realmEntity.realmGet$remark();
            pureVertexEntity.remarkUpdateTime = realmEntity.realmGet$remarkUpdateTime();
        }
        return pureVertexEntity;
    }

    /**
     * Mirrors generatePureVertexEntity field for field; because an empty source list is not
     * written, a round trip does not carry an empty list across.
     */
    public static RealmVertexHistoryEntity generateRealmVertexHistoryEntity(PureVertexEntity pureEntity) {
        RealmVertexHistoryEntity realmVertexHistoryEntity = null;
        if (pureEntity != null) {
            realmVertexHistoryEntity = new RealmVertexHistoryEntity();
            // Final alias for the lambdas below, needed for the same reason as in
            // generatePureVertexEntity.
            final RealmVertexHistoryEntity target = realmVertexHistoryEntity;
            realmVertexHistoryEntity.realmSet$id(pureEntity.id);
            realmVertexHistoryEntity.realmSet$owner(pureEntity.owner);
            realmVertexHistoryEntity.realmSet$creator(pureEntity.creator);
            realmVertexHistoryEntity.realmSet$env(pureEntity.env);
            realmVertexHistoryEntity.realmSet$name(pureEntity.name);
            realmVertexHistoryEntity.realmSet$typ(pureEntity.typ);
            realmVertexHistoryEntity.realmSet$data(pureEntity.data);
            realmVertexHistoryEntity.realmSet$sharedCount(pureEntity.sharedCount);
            List<String> donees = pureEntity.donees;
            if (ObjectUtils.isNotEmpty(donees)) {
                // A fresh RealmList is set first and then filled through the getter, so the
                // wrapped strings land in the list the entity holds.
                realmVertexHistoryEntity.realmSet$donees(new RealmList<>());
                Stream.of(donees).forEach(donee -> target.realmGet$donees().add(new StringValueEntity(donee)));
            }
            realmVertexHistoryEntity.realmSet$version(pureEntity.version);
            realmVertexHistoryEntity.realmSet$createTime(pureEntity.createTime);
            realmVertexHistoryEntity.realmSet$updateTime(pureEntity.updateTime);
            realmVertexHistoryEntity.realmSet$sharedTime(pureEntity.sharedTime);
            List<String> children = pureEntity.children;
            if (ObjectUtils.isNotEmpty(children)) {
                realmVertexHistoryEntity.realmSet$children(new RealmList<>());
                Stream.of(children).forEach(child -> target.realmGet$children().add(new StringValueEntity(child)));
            }
            List<PureVertexUrlEntity> vertexUrls = pureEntity.vertexUrls;
            if (ObjectUtils.isNotEmpty(vertexUrls)) {
                realmVertexHistoryEntity.realmSet$vertexUrls(new RealmList<>());
                Stream.of(vertexUrls).forEach(pureUrl -> {
                    // Each plain URL becomes a new database URL object built from url and urlName.
                    RealmVertexUrlEntity realmUrl = new RealmVertexUrlEntity(pureUrl.url, pureUrl.urlName);
                    target.realmGet$vertexUrls().add(realmUrl);
                });
            }

            realmVertexHistoryEntity.realmSet$remark(pureEntity.remark);
            realmVertexHistoryEntity.realmSet$remarkUpdateTime(pureEntity.remarkUpdateTime);
        }
        return realmVertexHistoryEntity;
    }

    /**
     * The output is index-aligned with the input: a null element becomes a null entry, so three
     * inputs give three outputs. A null list throws at size().
     */
    public static List<RealmVertexHistoryEntity> convertToRealmVertexHistoryEntityList(List<PureVertexEntity> vertexEntityList) {
        List<RealmVertexHistoryEntity> resultList = new ArrayList<>(vertexEntityList.size());
        Stream.of(vertexEntityList).forEach(pureEntity -> resultList.add(VertexHistoryEntityHelper.generateRealmVertexHistoryEntity(pureEntity)));
        return resultList;
    }

    /**
     * Same contract in the other direction; two database rows, for example, give two plain
     * entities in the same order.
     */
    public static List<PureVertexEntity> convertToPureVertexEntityList(List<RealmVertexHistoryEntity> realmEntityList) {
        List<PureVertexEntity> resultList = new ArrayList<>(realmEntityList.size());
        Stream.of(realmEntityList).forEach(realmEntity -> resultList.add(VertexHistoryEntityHelper.generatePureVertexEntity(realmEntity)));
        return resultList;
    }


    /**
     * Uses the same field mapping as generatePureVertexEntity, but the children go into
     * childIdList instead of children, and no parent ids are filled in.
     */
    public static EdgeEntity generateEdgeEntity(RealmVertexHistoryEntity realmEntity) {
        EdgeEntity edgeEntity = null;
        if (realmEntity != null) {
            edgeEntity = new EdgeEntity();
            final EdgeEntity target = edgeEntity;
            edgeEntity.id = realmEntity.realmGet$id();
            edgeEntity.owner = realmEntity.realmGet$owner();
            edgeEntity.creator = realmEntity.realmGet$creator();
            edgeEntity.env = realmEntity.realmGet$env();

            edgeEntity.name = realmEntity.realmGet$name();
            edgeEntity.typ = realmEntity.realmGet$typ();
            edgeEntity.data = realmEntity.realmGet$data();
            edgeEntity.sharedCount = realmEntity.realmGet$sharedCount();
            RealmList<StringValueEntity> realmDonees = realmEntity.realmGet$donees();
            if (ObjectUtils.isNotEmpty(realmDonees)) {
                edgeEntity.donees = new ArrayList<>(realmDonees.size());
                Stream.of(realmDonees).forEach(donee -> target.donees.add(donee.realmGet$value()));
            }
            edgeEntity.version = realmEntity.realmGet$version();
            edgeEntity.createTime = realmEntity.realmGet$createTime();
            edgeEntity.updateTime = realmEntity.realmGet$updateTime();
            edgeEntity.sharedTime = realmEntity.realmGet$sharedTime();
            //子节点id列表
            RealmList<StringValueEntity> realmChildren = realmEntity.realmGet$children();
            if (ObjectUtils.isNotEmpty(realmChildren)) {
                edgeEntity.childIdList = new ArrayList<>(realmChildren.size());
                Stream.of(realmChildren).forEach(child -> target.childIdList.add(child.realmGet$value()));
            }
            //url链接信息
            RealmList<RealmVertexUrlEntity> realmVertexUrls = realmEntity.realmGet$vertexUrls();
            // URL entries become the same plain URL type the pure converter produces.
            if (ObjectUtils.isNotEmpty(realmVertexUrls)) {
                edgeEntity.vertexUrls = new ArrayList<>(realmVertexUrls.size());
                Stream.of(realmVertexUrls).forEach(realmUrl -> {
                    PureVertexUrlEntity pureUrl = new PureVertexUrlEntity(realmUrl.realmGet$url(), realmUrl.realmGet$urlName());
                    target.vertexUrls.add(pureUrl);
                });
            }
            edgeEntity.remark = realmEntity.realmGet$remark();
            edgeEntity.remarkUpdateTime = realmEntity.realmGet$remarkUpdateTime();
        }
        return edgeEntity;
    }
}
