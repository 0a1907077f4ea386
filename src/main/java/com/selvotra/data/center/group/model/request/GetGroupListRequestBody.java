/*
 * Carries the fields of a group-list request on top of BaseRequestBody, so each instance also
 * holds the inherited token. It has the same fields as GetGroupRequestBody plus syntaxCheck.
 * toString prints each field on its own tab-indented line and leaves the token out.
 */
package com.selvotra.data.center.group.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class GetGroupListRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String id;
    public String name;
    public String owner;
    public String creator;
    public String data;
    public String visibility;
    public String syntaxCheck;
    /**
     * The numeric fields start at -1 rather than 0 (sharedCount through INVALID_INT_VALUE), so any
     * of them left unassigned carries -1.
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
        return "GetGroupListRequestBody{" + "\n\tid=" + id +
                "\n\tname=" + name +
                "\n\towner=" + owner +
                "\n\tcreator=" + creator +
                "\n\tdata=" + data +
                "\n\tvisibility=" + visibility +
                "\n\tsyntaxCheck=" + syntaxCheck +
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
