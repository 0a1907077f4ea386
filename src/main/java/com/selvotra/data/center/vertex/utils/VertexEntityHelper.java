/*
 * Converts vertex records between the Realm-backed RealmVertexEntity and the plain
 * PureVertexEntity, and from RealmVertexEntity to EdgeEntity. Scalar fields are copied one by one.
 * Each list of StringValueEntity wrappers is unwrapped to a List<String> or wrapped back, and url
 * entries are rebuilt as new objects of the other type. The list converters keep order and length
 * and apply the single-object methods to each element. The parentId variants work differently:
 * they look the vertex up in PureVertexManager and add a parent id to the cached object instead of
 * building a new one.
 */
package com.selvotra.data.center.vertex.utils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;
import com.selvotra.utils.ObjectUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class VertexEntityHelper {

    /**
     * Null input gives null. When donees, children or noteChildren are null or empty, the target
     * field is not assigned. vertexUrls is always assigned, and is at least an empty list.
     */
    public static PureVertexEntity generatePureVertexEntity(RealmVertexEntity realmVertexEntity) {
        PureVertexEntity pureVertexEntity = null;

        if (realmVertexEntity != null) {
            pureVertexEntity = new PureVertexEntity();
            // A separate final reference is needed because the lambdas below capture it, and
            // pureVertexEntity is assigned twice, so it is not effectively final.
            final PureVertexEntity targetEntity = pureVertexEntity;
            pureVertexEntity.id = realmVertexEntity.realmGet$id();
            pureVertexEntity.owner = realmVertexEntity.realmGet$owner();
            pureVertexEntity.org = realmVertexEntity.realmGet$org();
            pureVertexEntity.creator = realmVertexEntity.realmGet$creator();
            pureVertexEntity.env = realmVertexEntity.realmGet$env();
            pureVertexEntity.name = realmVertexEntity.realmGet$name();
            pureVertexEntity.typ = realmVertexEntity.realmGet$typ();
            pureVertexEntity.data = realmVertexEntity.realmGet$data();
            pureVertexEntity.sharedCount = realmVertexEntity.realmGet$sharedCount();

            RealmList<StringValueEntity> realmStringDonees = realmVertexEntity.realmGet$donees();
            if (ObjectUtils.isNotEmpty(realmStringDonees)) {
                pureVertexEntity.donees = new ArrayList<>(realmStringDonees.size());
                // Each wrapper is unwrapped to its value string in list order. The new list is
                // presized to the source, so it does not grow while it fills.
                Stream.of(realmStringDonees).forEach(realmString -> targetEntity.donees.add(realmString.realmGet$value()));
            }

            pureVertexEntity.version = realmVertexEntity.realmGet$version();
            pureVertexEntity.createTime = realmVertexEntity.realmGet$createTime();
            pureVertexEntity.updateTime = realmVertexEntity.realmGet$updateTime();
            pureVertexEntity.sharedTime = realmVertexEntity.realmGet$sharedTime();

            RealmList<StringValueEntity> realmStringChildren = realmVertexEntity.realmGet$children();
            if (ObjectUtils.isNotEmpty(realmStringChildren)) {
                pureVertexEntity.children = new ArrayList<>(realmStringChildren.size());
                Stream.of(realmStringChildren).forEach(realmString -> targetEntity.children.add(realmString.realmGet$value()));
            }
            RealmList<StringValueEntity> realmStringNoteChildren = realmVertexEntity.realmGet$noteChildren();
            if (ObjectUtils.isNotEmpty(realmStringNoteChildren)) {
                pureVertexEntity.noteChildren = new ArrayList<>(realmStringNoteChildren.size());
                Stream.of(realmStringNoteChildren).forEach(realmString -> targetEntity.noteChildren.add(realmString.realmGet$value()));
            }

            pureVertexEntity.vertexUrls = new ArrayList<>();

            RealmList<RealmVertexUrlEntity> realmVertexUrlEntityVertexUrls = realmVertexEntity.realmGet$vertexUrls();
            if (ObjectUtils.isNotEmpty(realmVertexUrlEntityVertexUrls)) {
                // A non-empty source replaces the empty list set just above with a presized one.
                // For an empty or null source, that empty list is kept.
                pureVertexEntity.vertexUrls = new ArrayList<>(realmVertexUrlEntityVertexUrls.size());
                Stream.of(realmVertexUrlEntityVertexUrls).forEach(realmVertexUrlEntity -> {
                    // Each url entry becomes a fresh PureVertexUrlEntity carrying url and urlName,
                    // so the result holds no Realm url objects.
                    PureVertexUrlEntity pureVertexUrlEntity = new PureVertexUrlEntity(realmVertexUrlEntity.realmGet$url(), realmVertexUrlEntity.realmGet$urlName());
                    targetEntity.vertexUrls.add(pureVertexUrlEntity);
                });
            }

            pureVertexEntity.remark = realmVertexEntity.realmGet$remark();
            pureVertexEntity.remarkUpdateTime = realmVertexEntity.realmGet$remarkUpdateTime();
        }

        // parentIdList is never set here; only the parentId overload fills it, and it does so on
        // the cached instance.
        return pureVertexEntity;
    }

    public static PureVertexEntity generatePureVertexEntity(String parentId, RealmVertexEntity realmVertexEntity) {
        // Only the id of realmVertexEntity is used. The vertex must already be in
        // PureVertexManager's map, because the result is dereferenced right away. The returned
        // object is that shared cached instance, so the change to its parent list is seen by
        // everyone holding it.
        PureVertexEntity pureVertexEntity = PureVertexManager.getInstance().getPureVertexEntity(realmVertexEntity.realmGet$id());

        /**
         * Init {@link PureVertexEntity#parentIdList} if it is not set yet.
         */
        if (pureVertexEntity.parentIdList == null) {
            pureVertexEntity.parentIdList = new ArrayList<>();
        }

        /**
         * Update {@link PureVertexEntity#parentIdList}.
         */
        if (!Stream.of(pureVertexEntity.parentIdList).collect(Collectors.toSet()).contains(parentId)) {
            // The membership test copies the list into a set on every call. A parent is appended
            // only once: with parentIdList [A], parentId A leaves it as [A], and B makes it [A,
            // B].
            pureVertexEntity.parentIdList.add(parentId);
        }

        return pureVertexEntity;
    }

    public static RealmVertexEntity generateRealmVertexEntity(PureVertexEntity pureVertexEntity) {
        RealmVertexEntity realmVertexEntity = null;

        if (pureVertexEntity != null) {
            realmVertexEntity = new RealmVertexEntity();
            // Captured by the lambdas below for the same reason as targetEntity in
            // generatePureVertexEntity.
            final RealmVertexEntity targetEntity = realmVertexEntity;
            realmVertexEntity.realmSet$id(pureVertexEntity.id);
            realmVertexEntity.realmSet$owner(pureVertexEntity.owner);
            realmVertexEntity.realmSet$org(pureVertexEntity.org);
            realmVertexEntity.realmSet$creator(pureVertexEntity.creator);
            realmVertexEntity.realmSet$env(pureVertexEntity.env);
            realmVertexEntity.realmSet$name(pureVertexEntity.name);
            realmVertexEntity.realmSet$typ(pureVertexEntity.typ);
            realmVertexEntity.realmSet$data(pureVertexEntity.data);
            realmVertexEntity.realmSet$sharedCount(pureVertexEntity.sharedCount);

            List<String> donees = pureVertexEntity.donees;
            if (ObjectUtils.isNotEmpty(donees)) {
                realmVertexEntity.realmSet$donees(new RealmList<>());
                // Each string gets its own StringValueEntity wrapper. The whole object is created with
                // new, so it stays unmanaged until written to Realm.
                Stream.of(donees).forEach(donee -> targetEntity.realmGet$donees().add(new StringValueEntity(donee)));
            }

            realmVertexEntity.realmSet$version(pureVertexEntity.version);
            realmVertexEntity.realmSet$createTime(pureVertexEntity.createTime);
            realmVertexEntity.realmSet$updateTime(pureVertexEntity.updateTime);
            realmVertexEntity.realmSet$sharedTime(pureVertexEntity.sharedTime);

            List<String> children = pureVertexEntity.children;
            if (ObjectUtils.isNotEmpty(children)) {
                // As with donees, children and noteChildren are set only when the source list is
                // non-empty. An empty or null list leaves the Realm field at the new object's
                // default.
                realmVertexEntity.realmSet$children(new RealmList<>());
                Stream.of(children).forEach(child -> targetEntity.realmGet$children().add(new StringValueEntity(child)));
            }
            List<String> noteChildren = pureVertexEntity.noteChildren;
            if (ObjectUtils.isNotEmpty(noteChildren)) {
                realmVertexEntity.realmSet$noteChildren(new RealmList<>());
                Stream.of(noteChildren).forEach(child -> targetEntity.realmGet$noteChildren().add(new StringValueEntity(child)));
            }

            List<PureVertexUrlEntity> pureVertexEntityVertexUrls = pureVertexEntity.vertexUrls;
            if (ObjectUtils.isNotEmpty(pureVertexEntityVertexUrls)) {
                // Unlike the reverse conversion, vertexUrls is left unset when the source is empty
                // or null. Each entry becomes a new RealmVertexUrlEntity built from url and
                // urlName.
                realmVertexEntity.realmSet$vertexUrls(new RealmList<>());
                Stream.of(pureVertexEntityVertexUrls).forEach(pureVertexUrlEntity -> {
                    RealmVertexUrlEntity realmVertexUrlEntity = new RealmVertexUrlEntity(pureVertexUrlEntity.url, pureVertexUrlEntity.urlName);
                    targetEntity.realmGet$vertexUrls().add(realmVertexUrlEntity);
                });
            }

            realmVertexEntity.realmSet$remark(pureVertexEntity.remark);
            realmVertexEntity.realmSet$remarkUpdateTime(pureVertexEntity.remarkUpdateTime);
        }

        // parentIdList is not carried over by this method.
        return realmVertexEntity;
    }

    public static List<RealmVertexEntity> convertToRealmVertexEntityList(List<PureVertexEntity> pureVertexEntityList) {
        // The input list must be non-null. A null element gives a null entry at the same position,
        // because generateRealmVertexEntity returns null for null.
        List<RealmVertexEntity> realmVertexEntityList = new ArrayList<>(pureVertexEntityList.size());
        Stream.of(pureVertexEntityList).forEach(pureVertexEntity -> realmVertexEntityList.add(generateRealmVertexEntity(pureVertexEntity)));
        return realmVertexEntityList;
    }

    public static List<PureVertexEntity> convertToPureVertexEntityList(List<RealmVertexEntity> realmVertexEntityList) {
        // Same shape in the other direction: one PureVertexEntity per element, in order, with null
        // elements mapping to null.
        List<PureVertexEntity> pureVertexEntityList = new ArrayList<>(realmVertexEntityList.size());
        Stream.of(realmVertexEntityList).forEach(realmVertexEntity -> pureVertexEntityList.add(generatePureVertexEntity(realmVertexEntity)));
        return pureVertexEntityList;
    }

    public static List<PureVertexEntity> convertToPureVertexEntityList(String parentId, List<RealmVertexEntity> realmVertexEntityList) {
        List<PureVertexEntity> pureVertexEntityList = new ArrayList<>(realmVertexEntityList.size());
        // Every element goes through the cache lookup of the parentId overload. The list therefore
        // holds the cached instances, and each of them gains parentId. Each vertex must already be
        // cached.
        Stream.of(realmVertexEntityList).forEach(realmVertexEntity -> {
            PureVertexEntity pureVertexEntity = generatePureVertexEntity(parentId, realmVertexEntity);
            pureVertexEntityList.add(pureVertexEntity);
        });
        return pureVertexEntityList;
    }

    public static EdgeEntity generateEdgeEntity(RealmVertexEntity realmVertexEntity) {
        EdgeEntity edgeEntity = null;

        if (realmVertexEntity != null) {
            edgeEntity = new EdgeEntity();
            final EdgeEntity targetEntity = edgeEntity;
            // Copies the same scalar fields as generatePureVertexEntity except org. noteChildren
            // are not copied.
            edgeEntity.id = realmVertexEntity.realmGet$id();
            edgeEntity.owner = realmVertexEntity.realmGet$owner();
            edgeEntity.creator = realmVertexEntity.realmGet$creator();
            edgeEntity.env = realmVertexEntity.realmGet$env();
            edgeEntity.name = realmVertexEntity.realmGet$name();
            edgeEntity.typ = realmVertexEntity.realmGet$typ();
            edgeEntity.data = realmVertexEntity.realmGet$data();
            edgeEntity.sharedCount = realmVertexEntity.realmGet$sharedCount();

            RealmList<StringValueEntity> realmStringDonees = realmVertexEntity.realmGet$donees();
            if (ObjectUtils.isNotEmpty(realmStringDonees)) {
                edgeEntity.donees = new ArrayList<>(realmStringDonees.size());
                Stream.of(realmStringDonees).forEach(realmString -> targetEntity.donees.add(realmString.realmGet$value()));
            }

            edgeEntity.version = realmVertexEntity.realmGet$version();
            edgeEntity.createTime = realmVertexEntity.realmGet$createTime();
            edgeEntity.updateTime = realmVertexEntity.realmGet$updateTime();
            edgeEntity.sharedTime = realmVertexEntity.realmGet$sharedTime();

            RealmList<StringValueEntity> realmStringChildren = realmVertexEntity.realmGet$children();
            if (ObjectUtils.isNotEmpty(realmStringChildren)) {
                // children land in childIdList here, not in a field named children.
                edgeEntity.childIdList = new ArrayList<>(realmStringChildren.size());
                Stream.of(realmStringChildren).forEach(realmString -> targetEntity.childIdList.add(realmString.realmGet$value()));
            }

            RealmList<RealmVertexUrlEntity> realmVertexUrlEntityVertexUrls = realmVertexEntity.realmGet$vertexUrls();
            if (ObjectUtils.isNotEmpty(realmVertexUrlEntityVertexUrls)) {
                // vertexUrls stays unassigned when the source is null or empty, unlike
                // generatePureVertexEntity, which always sets at least an empty list.
                edgeEntity.vertexUrls = new ArrayList<>(realmVertexUrlEntityVertexUrls.size());
                Stream.of(realmVertexUrlEntityVertexUrls).forEach(realmVertexUrlEntity -> {
                    PureVertexUrlEntity pureVertexUrlEntity = new PureVertexUrlEntity(realmVertexUrlEntity.realmGet$url(), realmVertexUrlEntity.realmGet$urlName());
                    targetEntity.vertexUrls.add(pureVertexUrlEntity);
                });
            }

            edgeEntity.remark = realmVertexEntity.realmGet$remark();
            edgeEntity.remarkUpdateTime = realmVertexEntity.realmGet$remarkUpdateTime();
        }

        return edgeEntity;
    }

}
