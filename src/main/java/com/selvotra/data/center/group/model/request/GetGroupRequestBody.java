/*
 * Carries the fields of a single-group request on top of BaseRequestBody, including the inherited
 * token, and matches GetGroupListRequestBody except for syntaxCheck. toString lists one field per
 * tab-indented line and does not print the token.
 */
package com.selvotra.data.center.group.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class GetGroupRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String id;
    public String name;
    public String owner;
    public String creator;
    public String data;
    public String visibility;
    /**
     * sharedCount, version, createTime and updateTime default to -1, not 0, so a field left
     * unassigned carries -1, and the three flags start false.
     */
    public int sharedCount = INVALID_INT_VALUE;
    public long version = -1L;
    public long createTime = -1L;
    public long updateTime = -1L;

    public boolean fuzzy;
    public boolean onlyOwn;
    public boolean exactOwner;

    @Override
    public String toString() {
        return "GetGroupRequestBody{" + "\n\tid=" + id +
                "\n\tname=" + name +
                "\n\towner=" + owner +
                "\n\tcreator=" + creator +
                "\n\tdata=" + data +
                "\n\tvisibility=" + visibility +
                "\n\tsharedCount=" + sharedCount +
                "\n\tversion=" + version +
                "\n\tcreateTime=" + createTime +
                "\n\tupdateTime=" + updateTime +
                "\n\tfuzzy=" + fuzzy +
                "\n\tonlyOwn=" + onlyOwn +
                "\n\texactOwner=" + exactOwner +
                "\n" + '}';
    }
}
