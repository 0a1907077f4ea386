/*
 * Plain serializable record of one vertex with public mutable fields: identity and ownership
 * strings, a free-form data string, a shared count and donee ids, creation, update, share and
 * remark timestamps, child and note-child id lists, attached urls, and an optional parent id list.
 * It has no behavior beyond toString, so callers read and write the fields directly and decide for
 * themselves which of them may be null.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;
import java.util.List;

public class EdgeEntity implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7933570575004370791L;

    public String id;
    public String owner;
    public String org;
    public String creator;
    public String env;
    public String name;
    public String typ;
    public String data;
    public int sharedCount;
    public List<String> donees;
    public long version;
    public long createTime;
    public long updateTime;
    public long sharedTime;
    public List<String> childIdList;
    public List<String> noteChildIdList;
    public List<PureVertexUrlEntity> vertexUrls;
    public String remark;
    public long remarkUpdateTime;
    /**
     * Ids of the vertices that list this one as a child, when they have been looked up.
     */
    public List<String> parentIdList;

    @Override
    public String toString() {
        // The hashCode printed at the end is Object's identity hash, since equals and hashCode are
        // not overridden, so two copies with identical fields print different values.
        return "EdgeEntity{" +
                "\n\tid=" + id +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n\tcreator=" + creator +
                "\n\tenv=" + env +
                "\n\tname=" + name +
                "\n\ttyp=" + typ +
                "\n\tdata=" + data +
                "\n\tsharedCount=" + sharedCount +
                "\n\tdonees=" + donees +
                "\n\tversion=" + version +
                "\n\tcreateTime=" + createTime +
                "\n\tupdateTime=" + updateTime +
                "\n\tsharedTime=" + sharedTime +
                "\n\tchildIdList=" + childIdList +
                "\n\tnoteChildIdList=" + noteChildIdList +
                "\n\tvertexUrls=" + vertexUrls +
                "\n\tremark=" + remark +
                "\n\tremarkUpdateTime=" + remarkUpdateTime +
                "\n\thashCode=" + hashCode() +
                "\n}";
    }
}
