/*
 * Holds one address book contact as a search result row of list type 64, along with the matched
 * ranges used to highlight its name. The name serves as both the sort key and the target that
 * PinyinEntity works from.
 */
package com.selvotra.mind.module.edge.valid.search.model.entity;

import android.util.Pair;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.index.entity.PinyinEntity;

import java.io.Serializable;
import java.util.List;

public class AddressBookSearchResultItem extends PinyinEntity implements Serializable,
        Comparable<AddressBookSearchResultItem>, MultiItemEntity {
    private static final long serialVersionUID = 5213230387175987834L;

    private static final String TAG = AddressBookSearchResultItem.class.getSimpleName();

    public String uid;
    public String remark;
    public String name;
    public String headUrl;
    public String color;
    public String idoId;
    public String phone;//手机号
    public String state;
    public boolean onBlacklist;
    public String owner;

    /**
     * Each pair is the start and end offset of one match in name; HomeSearchResultItemAdapter
     * colours each range blue. This field and the two below are left out of fastjson output.
     */
    @JSONField(serialize = false)
    public List<Pair<Integer, Integer>> indexPairList;

    @JSONField(serialize = false)
    public int index;

    @JSONField(serialize = false)
    public int size;

    @Override
    public String toString() {
        return "AddressBookSearchResultItem{\n" +
                "\tuid=" + uid + "\n" +
                "\tremark=" + remark + "\n" +
                "\tname=" + name + "\n" +
                "\theadUrl=" + headUrl + "\n" +
                "\tcolor=" + color + "\n" +
                "\tidoId=" + idoId + "\n" +
                "\tphone=" + phone + "\n" +
                "\tstate=" + state + "\n" +
                "\tonBlacklist=" + onBlacklist + "\n" +
                "\towner=" + owner + "\n" +
                "\tindexPairList=" + indexPairList + "\n" +
                "\tindex=" + index + "\n" +
                "\tsize=" + size + "\n" +
                '}';
    }

    /**
     * Orders items by name in String order, so name must not be null on either item.
     */
    @Override
    public int compareTo(AddressBookSearchResultItem other) {
        return this.name.compareTo(other.name);
    }

    @Override
    public String getTarget() {
        return this.name;
    }

    /**
     * 64 is the view type HomeSearchResultItemAdapter registers for its address book result
     * layout.
     */
    @Override
    public int getItemType() {
        return 64;
    }

}
