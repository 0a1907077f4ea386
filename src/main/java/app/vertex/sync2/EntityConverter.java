package app.vertex.sync2;

import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.RealmCommandEntity;
import com.selvotra.data.center.command.utils.CommandEntityHelper;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.data.center.config.model.entity.RealmConfigEntity;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.group.model.entity.PureGroupPrivilegeEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupPrivilegeEntity;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.data.center.record.vertex.utils.VertexRecordEntityHelper;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.history.utils.VertexHistoryEntityHelper;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One place for the copies between the Realm records and their plain (pure) forms used by the
 * repositories of this package.
 *
 * Vertex, history, record, command and address book copies build on the per-entity helpers of
 * com.selvotra.data.center; those helpers predate the org and noteChildren fields (and, for
 * records, org, typ and categoryId), so the copies here add the missing fields on top. Group,
 * follow and config records had no copier anywhere, so theirs are written out here.
 *
 * Every method returns null for a null argument; list copies skip nothing and keep the order.
 */
public final class EntityConverter {

    private EntityConverter() {
    }

    // ------------------------------------------------------------------ string lists

    /** Values of a Realm string list; null or empty gives null (the field stays unset). */
    public static List<String> toStringList(RealmList<StringValueEntity> values) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        List<String> out = new ArrayList<>(values.size());
        for (StringValueEntity value : values) {
            out.add(value == null ? null : value.realmGet$value());
        }
        return out;
    }

    /** Unmanaged Realm string list holding the given values; null or empty gives null. */
    public static RealmList<StringValueEntity> toRealmStringList(Collection<String> values) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        RealmList<StringValueEntity> out = new RealmList<>();
        for (String value : values) {
            out.add(new StringValueEntity(value));
        }
        return out;
    }

    private static <T> List<T> copyOf(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    // ------------------------------------------------------------------ vertex

    /** Full plain copy of a stored vertex, org and note children included. */
    public static PureVertexEntity toPureVertex(RealmVertexEntity entity) {
        if (entity == null) {
            return null;
        }
        PureVertexEntity pure = VertexEntityHelper.generatePureVertexEntity(entity);
        pure.org = entity.realmGet$org();
        pure.noteChildren = toStringList(entity.realmGet$noteChildren());
        return pure;
    }

    /** Plain copies of stored vertices, in order. */
    public static List<PureVertexEntity> toPureVertexList(List<RealmVertexEntity> entities) {
        if (entities == null) {
            return null;
        }
        List<PureVertexEntity> out = new ArrayList<>(entities.size());
        for (RealmVertexEntity entity : entities) {
            out.add(toPureVertex(entity));
        }
        return out;
    }

    /** Unmanaged Realm record for a plain vertex, org and note children included. */
    public static RealmVertexEntity toRealmVertex(PureVertexEntity pure) {
        if (pure == null) {
            return null;
        }
        RealmVertexEntity entity = VertexEntityHelper.generateRealmVertexEntity(pure);
        entity.realmSet$org(pure.org);
        RealmList<StringValueEntity> noteChildren = toRealmStringList(pure.noteChildren);
        if (noteChildren != null) {
            entity.realmSet$noteChildren(noteChildren);
        }
        return entity;
    }

    /** Unmanaged Realm records for plain vertices, in order. */
    public static List<RealmVertexEntity> toRealmVertexList(List<PureVertexEntity> pures) {
        if (pures == null) {
            return null;
        }
        List<RealmVertexEntity> out = new ArrayList<>(pures.size());
        for (PureVertexEntity pure : pures) {
            out.add(toRealmVertex(pure));
        }
        return out;
    }

    /**
     * Edge view of a stored child under parentId: the full vertex copy plus parentId in
     * parentIdList. aboutNote tells that the child hangs under the parent's note children; the
     * edge itself carries the child's own lists either way.
     */
    public static EdgeEntity toEdgeEntity(String parentId, RealmVertexEntity child, boolean aboutNote) {
        EdgeEntity edge = toEdgeEntity(child);
        if (edge != null && parentId != null) {
            edge.parentIdList = new ArrayList<>();
            edge.parentIdList.add(parentId);
        }
        return edge;
    }

    /** Edge view of a stored vertex: children in childIdList, note children in noteChildIdList. */
    public static EdgeEntity toEdgeEntity(RealmVertexEntity entity) {
        if (entity == null) {
            return null;
        }
        EdgeEntity edge = VertexEntityHelper.generateEdgeEntity(entity);
        edge.org = entity.realmGet$org();
        edge.noteChildIdList = toStringList(entity.realmGet$noteChildren());
        return edge;
    }

    /** Deep enough copy of a plain vertex that list edits on the copy leave the source alone. */
    public static PureVertexEntity copyPureVertex(PureVertexEntity source) {
        if (source == null) {
            return null;
        }
        PureVertexEntity copy = new PureVertexEntity();
        copy.id = source.id;
        copy.owner = source.owner;
        copy.org = source.org;
        copy.creator = source.creator;
        copy.env = source.env;
        copy.name = source.name;
        copy.typ = source.typ;
        copy.data = source.data;
        copy.sharedCount = source.sharedCount;
        copy.donees = copyOf(source.donees);
        copy.version = source.version;
        copy.createTime = source.createTime;
        copy.updateTime = source.updateTime;
        copy.sharedTime = source.sharedTime;
        copy.children = copyOf(source.children);
        copy.noteChildren = copyOf(source.noteChildren);
        if (source.vertexUrls != null) {
            copy.vertexUrls = new ArrayList<>(source.vertexUrls.size());
            for (PureVertexUrlEntity url : source.vertexUrls) {
                copy.vertexUrls.add(url == null ? null : new PureVertexUrlEntity(url.url, url.urlName));
            }
        }
        copy.remark = source.remark;
        copy.remarkUpdateTime = source.remarkUpdateTime;
        copy.parentIdList = copyOf(source.parentIdList);
        copy.isLocalNew = source.isLocalNew;
        return copy;
    }

    // ------------------------------------------------------------------ vertex history

    /** Full plain copy of a history record, org and note children included. */
    public static PureVertexEntity toPureVertex(RealmVertexHistoryEntity entity) {
        if (entity == null) {
            return null;
        }
        PureVertexEntity pure = VertexHistoryEntityHelper.generatePureVertexEntity(entity);
        pure.org = entity.realmGet$org();
        pure.noteChildren = toStringList(entity.realmGet$noteChildren());
        return pure;
    }

    /** Unmanaged history record for a plain vertex, org and note children included. */
    public static RealmVertexHistoryEntity toRealmVertexHistory(PureVertexEntity pure) {
        if (pure == null) {
            return null;
        }
        RealmVertexHistoryEntity entity = VertexHistoryEntityHelper.generateRealmVertexHistoryEntity(pure);
        entity.realmSet$org(pure.org);
        RealmList<StringValueEntity> noteChildren = toRealmStringList(pure.noteChildren);
        if (noteChildren != null) {
            entity.realmSet$noteChildren(noteChildren);
        }
        return entity;
    }

    // ------------------------------------------------------------------ record

    /** Full plain copy of a vertex record (org, typ and categoryId included). */
    public static PureVertexRecordEntity toPureRecord(RealmVertexRecordEntity entity) {
        if (entity == null) {
            return null;
        }
        PureVertexRecordEntity pure = VertexRecordEntityHelper.generatePureVertexRecordEntity(entity);
        pure.org = entity.org;
        pure.typ = entity.typ;
        pure.categoryId = entity.categoryId;
        return pure;
    }

    /** Unmanaged Realm record for a plain vertex record (org, typ and categoryId included). */
    public static RealmVertexRecordEntity toRealmRecord(PureVertexRecordEntity pure) {
        if (pure == null) {
            return null;
        }
        RealmVertexRecordEntity entity = VertexRecordEntityHelper.generateRealmVertexRecordEntity(pure);
        entity.org = pure.org;
        entity.typ = pure.typ;
        entity.categoryId = pure.categoryId;
        return entity;
    }

    // ------------------------------------------------------------------ command / address book

    public static CommandEntity toCommand(RealmCommandEntity entity) {
        return entity == null ? null : CommandEntityHelper.generateCommandEntity(entity);
    }

    public static RealmCommandEntity toRealmCommand(CommandEntity command) {
        return command == null ? null : CommandEntityHelper.generateRealmCommandEntity(command);
    }

    public static AddressBookEntity toAddressBook(RealmAddressBookEntity entity) {
        return entity == null ? null : AddressBookEntityHelper.generateAddressBookEntity(entity);
    }

    public static RealmAddressBookEntity toRealmAddressBook(AddressBookEntity entity) {
        return AddressBookEntityHelper.generateRealmAddressBookEntity(entity);
    }

    // ------------------------------------------------------------------ group

    /** Full plain copy of a stored group with its members, privileges and exited members. */
    public static PureGroupEntity toPureGroup(RealmGroupEntity entity) {
        if (entity == null) {
            return null;
        }
        PureGroupEntity pure = new PureGroupEntity();
        pure.id = entity.realmGet$id();
        pure.name = entity.realmGet$name();
        pure.owner = entity.realmGet$owner();
        pure.creator = entity.realmGet$creator();
        pure.data = entity.realmGet$data();
        pure.visibility = entity.realmGet$visibility();
        pure.syntaxCheck = entity.realmGet$syntaxCheck();
        pure.sharedCount = entity.realmGet$sharedCount();
        pure.version = entity.realmGet$version();
        pure.createTime = entity.realmGet$createTime();
        pure.updateTime = entity.realmGet$updateTime();
        pure.members = toPureGroupMembers(entity.realmGet$members());
        pure.acls = toPureGroupPrivileges(entity.realmGet$acls());
        pure.exitedMembers = toPureGroupMembers(entity.realmGet$exitedMembers());
        return pure;
    }

    /** Unmanaged Realm group for a plain group with its member and privilege lists. */
    public static RealmGroupEntity toRealmGroup(PureGroupEntity pure) {
        if (pure == null) {
            return null;
        }
        RealmGroupEntity entity = new RealmGroupEntity();
        entity.realmSet$id(pure.id);
        entity.realmSet$name(pure.name);
        entity.realmSet$owner(pure.owner);
        entity.realmSet$creator(pure.creator);
        entity.realmSet$data(pure.data);
        entity.realmSet$visibility(pure.visibility);
        entity.realmSet$syntaxCheck(pure.syntaxCheck);
        entity.realmSet$sharedCount(pure.sharedCount);
        entity.realmSet$version(pure.version);
        entity.realmSet$createTime(pure.createTime);
        entity.realmSet$updateTime(pure.updateTime);
        entity.realmSet$members(toRealmGroupMembers(pure.members));
        entity.realmSet$acls(toRealmGroupPrivileges(pure.acls));
        entity.realmSet$exitedMembers(toRealmGroupMembers(pure.exitedMembers));
        return entity;
    }

    public static PureGroupMemberEntity toPureGroupMember(RealmGroupMemberEntity member) {
        if (member == null) {
            return null;
        }
        return new PureGroupMemberEntity(member.realmGet$groupId(), member.realmGet$memberId(),
                member.realmGet$role(), member.realmGet$memberName(), member.realmGet$headUrl(),
                member.realmGet$color(), member.realmGet$idoId(), member.realmGet$joinTime());
    }

    public static RealmGroupMemberEntity toRealmGroupMember(PureGroupMemberEntity member) {
        if (member == null) {
            return null;
        }
        return new RealmGroupMemberEntity(member.groupId, member.memberId, member.role,
                member.memberName, member.headUrl, member.color, member.idoId, member.joinTime);
    }

    /** Plain members in order; a null list gives an empty list. */
    public static List<PureGroupMemberEntity> toPureGroupMembers(List<RealmGroupMemberEntity> members) {
        List<PureGroupMemberEntity> out = new ArrayList<>();
        if (members != null) {
            for (RealmGroupMemberEntity member : members) {
                out.add(toPureGroupMember(member));
            }
        }
        return out;
    }

    /** Unmanaged Realm members in order; a null list gives an empty list. */
    public static RealmList<RealmGroupMemberEntity> toRealmGroupMembers(List<PureGroupMemberEntity> members) {
        RealmList<RealmGroupMemberEntity> out = new RealmList<>();
        if (members != null) {
            for (PureGroupMemberEntity member : members) {
                out.add(toRealmGroupMember(member));
            }
        }
        return out;
    }

    /** Plain privileges in order; a null list gives an empty list. */
    public static List<PureGroupPrivilegeEntity> toPureGroupPrivileges(List<RealmGroupPrivilegeEntity> acls) {
        List<PureGroupPrivilegeEntity> out = new ArrayList<>();
        if (acls != null) {
            for (RealmGroupPrivilegeEntity acl : acls) {
                out.add(acl == null ? null : new PureGroupPrivilegeEntity(acl.realmGet$groupId(),
                        acl.realmGet$memberId(), acl.realmGet$vertexId(), acl.realmGet$acl()));
            }
        }
        return out;
    }

    /** Unmanaged Realm privileges in order; a null list gives an empty list. */
    public static RealmList<RealmGroupPrivilegeEntity> toRealmGroupPrivileges(List<PureGroupPrivilegeEntity> acls) {
        RealmList<RealmGroupPrivilegeEntity> out = new RealmList<>();
        if (acls != null) {
            for (PureGroupPrivilegeEntity acl : acls) {
                out.add(acl == null ? null : new RealmGroupPrivilegeEntity(acl.groupId, acl.memberId,
                        acl.vertexId, acl.acl));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ follow

    public static PurePelbeTixEntity toPureFollow(RealmPelbeTixEntity entity) {
        if (entity == null) {
            return null;
        }
        PurePelbeTixEntity pure = new PurePelbeTixEntity();
        pure.followId = entity.realmGet$followId();
        pure.vertexId = entity.realmGet$vertexId();
        pure.owner = entity.realmGet$owner();
        pure.org = entity.realmGet$org();
        pure.sortKey = entity.realmGet$sortKey();
        pure.createTime = entity.realmGet$createTime();
        pure.updateTime = entity.realmGet$updateTime();
        return pure;
    }

    public static RealmPelbeTixEntity toRealmFollow(PurePelbeTixEntity pure) {
        if (pure == null) {
            return null;
        }
        RealmPelbeTixEntity entity = new RealmPelbeTixEntity();
        entity.realmSet$followId(pure.followId);
        entity.realmSet$vertexId(pure.vertexId);
        entity.realmSet$owner(pure.owner);
        entity.realmSet$org(pure.org);
        entity.realmSet$sortKey(pure.sortKey);
        entity.realmSet$createTime(pure.createTime);
        entity.realmSet$updateTime(pure.updateTime);
        return entity;
    }

    // ------------------------------------------------------------------ config

    public static ConfigEntity toConfig(RealmConfigEntity entity) {
        if (entity == null) {
            return null;
        }
        ConfigEntity config = new ConfigEntity();
        config.key = entity.realmGet$key();
        config.name = entity.realmGet$name();
        config.value = entity.realmGet$value();
        config.data = entity.realmGet$data();
        config.createTimestamp = entity.realmGet$createTimestamp();
        config.version = entity.realmGet$version();
        config.appCode = entity.realmGet$appCode();
        config.configCategory = entity.realmGet$configCategory();
        config.categoryCode = entity.realmGet$categoryCode();
        return config;
    }

    public static RealmConfigEntity toRealmConfig(ConfigEntity config) {
        if (config == null) {
            return null;
        }
        RealmConfigEntity entity = new RealmConfigEntity();
        entity.realmSet$key(config.key);
        entity.realmSet$name(config.name);
        entity.realmSet$value(config.value);
        entity.realmSet$data(config.data);
        entity.realmSet$createTimestamp(config.createTimestamp);
        entity.realmSet$version(config.version);
        entity.realmSet$appCode(config.appCode);
        entity.realmSet$configCategory(config.configCategory);
        entity.realmSet$categoryCode(config.categoryCode);
        return entity;
    }
}
