/*
 * Serializable vertex record in the same field layout as the edge and wrapper types, with children
 * and noteChildren holding child ids and an extra isLocalNew flag. Fields are public and mutable
 * with no validation, and getId is the only accessor.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;
import java.util.List;

public class PureVertexEntity implements Serializable {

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
    public List<String> children;
    public List<String> noteChildren;
    public List<PureVertexUrlEntity> vertexUrls;
    public String remark;
    public long remarkUpdateTime;
    /**
     * Ids of the vertices that list this one as a child, when they have been looked up.
     */
    public List<String> parentIdList;

    /**
     * Defaults to false until a caller sets it; toString prints it as the last entry.
     */
    public boolean isLocalNew;

    /**
     * Returns the raw field, null until id is assigned, and lets the id be reached through a
     * method reference such as PureVertexEntity::getId.
     */
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Lists are printed with their own toString, so a null list shows as null and an empty one
        // as [].
        return "PureVertexEntity{" +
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
                "\n\tchildren=" + children +
                "\n\tnoteChildren=" + noteChildren +
                "\n\tvertexUrls=" + vertexUrls +
                "\n\tremark=" + remark +
                "\n\tremarkUpdateTime=" + remarkUpdateTime +
                "\n\tisLocalNew=" + isLocalNew +
                "\n}";
    }
}
