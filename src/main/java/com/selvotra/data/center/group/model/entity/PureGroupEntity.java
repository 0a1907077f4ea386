/*
 * Holds a group as a plain serializable object with java.util lists. Its fields match
 * RealmGroupEntity one for one, with members and exitedMembers as PureGroupMemberEntity lists and
 * acls as PureGroupPrivilegeEntity lists. toString prints every field and nests each list
 * element's own toString.
 */
package com.selvotra.data.center.group.model.entity;

import java.io.Serializable;
import java.util.List;

public class PureGroupEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;
    public String id;
    public String name;
    public String owner;
    public String creator;
    public String data;
    //可见性：public、private
    public String visibility;
    public String syntaxCheck;

    /**
     * The counters and timestamps are primitives and default to 0 when unset, while the String and
     * list fields default to null.
     */
    public int sharedCount;
    public long version;
    public long createTime;
    public long updateTime;

    /**
     * members and exitedMembers share one element type, and nothing here stops the same member
     * from appearing in both.
     */
    public List<PureGroupMemberEntity> members;
    public List<PureGroupPrivilegeEntity> acls;
    public List<PureGroupMemberEntity> exitedMembers;


    @Override
    public String toString() {
        return new StringBuilder("PureGroupEntity{\n\tid=")
                .append(id)
                .append("\n\tname=")
                .append(name)
                .append("\n\towner=")
                .append(owner)
                .append("\n\tcreator=")
                .append(creator)
                .append("\n\tdata=")
                .append(data)
                .append("\n\tvisibility=")
                .append(visibility)
                .append("\n\tsyntaxCheck=")
                .append(syntaxCheck)
                .append("\n\tsharedCount=")
                .append(sharedCount)
                .append("\n\tversion=")
                .append(version)
                .append("\n\tcreateTime=")
                .append(createTime)
                .append("\n\tupdateTime=")
                .append(updateTime)
                .append("\n\tmembers=")
                .append(members)
                .append("\n\tacls=")
                .append(acls)
                .append("\n\texitedMembers=")
                .append(exitedMembers)
                .append("\n")
                .append('}').toString();
    }

    /**
     * A plain field read, where RealmGroupEntity's getId reads through its accessor.
     */
    public String getId() {
        return id;
    }
}
