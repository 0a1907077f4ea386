/*
 * Serializable vertex record with the shared vertex fields plus a VertexExt of extra flags and
 * strings, and a natural ordering for sorting wrappers. compareTo reads forwardTime from VertexExt
 * and updateTime and createTime from the record, and the two getters expose those times wherever a
 * method is needed. A VertexExt is created with each wrapper, so it is non-null unless a caller
 * replaces it with null.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;
import java.util.List;

public class VertexWrapperEntity implements Comparable<VertexWrapperEntity>, Serializable {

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
    /**
     * Created per instance, so compareTo takes its forwardTime branch unless a caller sets this to
     * null on either side.
     */
    public VertexExt vertexExt = new VertexExt();

    /**
     * Return the raw times and let them be passed as method references such as
     * VertexWrapperEntity::getUpdateTime.
     */
    public long getCreateTime(){
        return createTime;
    }

    public long getUpdateTime(){
        return updateTime;
    }

    @Override
    public String toString() {
        // The printed hashCode is Object's identity hash, because the class does not override
        // hashCode; vertexExt prints through its own toString.
        return "VertexWrapperEntity{" +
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
                "\n\tvertexExt=" + vertexExt +
                "\n\thashCode=" + hashCode() +
                "\n}";
    }

    // Newer forwardTime first, then newer updateTime, then by createTime
    @Override
    public int compareTo(VertexWrapperEntity entity) {
        // If either side has no VertexExt, forwardTime is skipped and both are ordered by
        // updateTime and then createTime.
        if (vertexExt != null && entity.vertexExt != null) {
            // Example: forwardTimes of 5 and 3 give 2, so this wrapper returns -1 and sorts first;
            // equal forwardTimes fall through to updateTime.
            long result = vertexExt.forwardTime - entity.vertexExt.forwardTime;

            if (result > 0) {
                return -1;
            } else if (result < 0) {
                return 1;
            }

            // updateTime uses the same descending rule: 200 against 100 yields -1.
            result = updateTime - entity.updateTime;

            if (result > 0) {
                return -1;
            } else if (result < 0) {
                return 1;
            }

            // The final tie-break is ascending, unlike the two keys above: createTime 10 against
            // 20 gives a negative result, so the older record sorts first, and records equal on
            // all three keys return 0.
            return Long.compare(createTime, entity.createTime);
        } else {
            long result = updateTime - entity.updateTime;

            if (result > 0) {
                return -1;
            } else if (result < 0) {
                return 1;
            } else {
                // The same ascending createTime tie-break as the other branch.
                return Long.compare(createTime, entity.createTime);
            }
        }
    }

    /**
     * Extra state kept beside the stored vertex fields; of its members, the enclosing class reads
     * only forwardTime, in compareTo, and every other member defaults to false, null or 0 until
     * set.
     */
    public static class VertexExt implements Serializable{

        private static final long serialVersionUID = -7933570575004370791L;

        public String actualOrg;
        public boolean isProject;
        public List<String> actualSubitemList;
        public List<String> copiedNoteChildIdList;
        public boolean isSubitemShowing;
        public boolean isTitleNow;
        public boolean isSubitemNow;
        public boolean isNoteNow;
        public boolean isParentDailyNow;
        public boolean isNotExist;
        public boolean isFavorite;
        public boolean hasChild;
        public boolean hasForeignParent;
        public String donorDesc;
        public boolean isGroupCmd;
        public boolean isDaily;
        public boolean isCreateToday;
        public boolean isUpdateToday;
        public String displayName;
        public boolean syntaxCheckOn;
        public boolean isTopic;
        public boolean isWholeWord;
        public String matchKeyword;
        public String revisedName;
        public boolean isGroupOwner;
        /**
         * Defaults to 0, so a wrapper whose forwardTime was never set sorts after any wrapper with
         * a positive value.
         */
        public long forwardTime;

        @Override
        public String toString() {
            // Like the outer toString, this ends with Object's identity hash, since VertexExt does
            // not override hashCode.
            return "VertexExt{" +
                    "\n\tactualOrg=" + actualOrg +
                    "\n\tisProject=" + isProject +
                    "\n\tactualSubitemList=" + actualSubitemList +
                    "\n\tcopiedNoteChildIdList=" + copiedNoteChildIdList +
                    "\n\tisSubitemShowing=" + isSubitemShowing +
                    "\n\tisTitleNow=" + isTitleNow +
                    "\n\tisSubitemNow=" + isSubitemNow +
                    "\n\tisNoteNow=" + isNoteNow +
                    "\n\tisParentDailyNow=" + isParentDailyNow +
                    "\n\tisNotExist=" + isNotExist +
                    "\n\tisFavorite=" + isFavorite +
                    "\n\thasChild=" + hasChild +
                    "\n\thasForeignParent=" + hasForeignParent +
                    "\n\tdonorDesc=" + donorDesc +
                    "\n\tisGroupCmd=" + isGroupCmd +
                    "\n\tisDaily=" + isDaily +
                    "\n\tisCreateToday=" + isCreateToday +
                    "\n\tisUpdateToday=" + isUpdateToday +
                    "\n\tdisplayName=" + displayName +
                    "\n\tsyntaxCheckOn=" + syntaxCheckOn +
                    "\n\tisTopic=" + isTopic +
                    "\n\tisWholeWord=" + isWholeWord +
                    "\n\tmatchKeyword=" + matchKeyword +
                    "\n\trevisedName=" + revisedName +
                    "\n\tisGroupOwner=" + isGroupOwner +
                    "\n\tforwardTime=" + forwardTime +
                    "\n\thashCode=" + hashCode() +
                    "\n}";
        }
    }
}
