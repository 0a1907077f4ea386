/*
 * Holds one edge found by the home search as a row for a multi-type list adapter. It combines the
 * stored edge fields with display data (prefix, suffix, full name, integer index pairs) and with
 * flags that the caller sets. compareTo orders items newest first by updateTime, so sorting puts
 * the most recently updated edge at the top. The fixed item type sends every item to the same view
 * type.
 */
package com.selvotra.mind.module.home.model.entity;

import android.util.Pair;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeSearchEdgeResultItem implements Serializable, Comparable<HomeSearchEdgeResultItem>, MultiItemEntity {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes, such
     * as added fields.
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
    public long version;
    public long createTime;
    public long updateTime;
    public long sharedTime;

    public String prefix;
    public String suffix;
    public String fullName;
    public List<Pair<Integer, Integer>> indexPairList;
    public boolean isDonee;

    public boolean isFavorite;

    public boolean isOwn;

    public boolean isProject;

    @Override
    public String toString() {
        // Prints every field on its own tab-indented line; null strings and lists print as "null".
        StringBuilder sb = new StringBuilder("HomeSearchResultItem{\n")
                .append("\tid=").append(id).append("\n")
                .append("\towner=").append(owner).append("\n")
                .append("\torg=").append(org).append("\n")
                .append("\tcreator=").append(creator).append("\n")
                .append("\tenv=").append(env).append("\n")
                .append("\tname=").append(name).append("\n")
                .append("\ttyp=").append(typ).append("\n")
                .append("\tdata=").append(data).append("\n")
                .append("\tsharedCount=").append(sharedCount).append("\n")
                .append("\tversion=").append(version).append("\n")
                .append("\tcreateTime=").append(createTime).append("\n")
                .append("\tupdateTime=").append(updateTime).append("\n")
                .append("\tsharedTime=").append(sharedTime).append("\n")
                .append("\tprefix=").append(prefix).append("\n")
                .append("\tsuffix=").append(suffix).append("\n")
                .append("\tfullName=").append(fullName).append("\n")
                .append("\tindexPairList=").append(indexPairList).append("\n")
                .append("\tisDonee=").append(isDonee).append("\n")
                .append("\tisFavorite=").append(isFavorite).append("\n")
                .append("\tisOwn=").append(isOwn).append("\n")
                .append("\tisProject=");
        sb.append(isProject).append("\n").append('}');
        return sb.toString();
    }

    @Override
    public int getItemType() {
        // Every instance returns 4, and the adapter uses that value to choose the row's view type.
        return 4;
    }

    @Override
    public int compareTo(HomeSearchEdgeResultItem o) {
        // Subtracts the update times and inverts the sign to give descending order. With this at
        // 200 and o at 100, the difference is 100, so the result is -1 and this sorts first; equal
        // times return 0.
        long compareResult = this.updateTime - o.updateTime;
        if (compareResult < 0) {
            return 1;
        } else if (compareResult > 0) {
            return -1;
        }
        return 0;
    }
}
