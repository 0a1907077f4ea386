/*
 * Describes a single-edge lookup by vertex attributes: ID, owner, org, creator, environment, name,
 * type and data. It also holds numeric criteria for share count, version and times, plus a fuzzy
 * flag that, per its comment, requests fuzzy matching. The numeric fields start at -1 rather than
 * Java's default of 0.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

/**
 * <p>获取边缘实体请求体</p>
 */
public class GetEdgeRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, older serialized instances no longer
     * deserialize.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 顶点 ID
     */
    public String id;

    /**
     * 顶点所有者
     */
    public String owner;
    /**
     * 顶点所属组织
     */
    public String org;

    /**
     * 顶点创建者
     */
    public String creator;

    /**
     * 顶点所在环境
     */
    public String env;

    /**
     * 顶点名称
     */
    public String name;

    /**
     * 顶点类型
     */
    public String typ;

    /**
     * 顶点数据
     */
    public String data;

    /**
     * 分享数
     */
    public int sharedCount = -1;

    /**
     * 版本号
     */
    public long version = -1;

    /**
     * 更新时间
     */
    public long updateTime = -1;

    /**
     * 云端提交分享时间
     */
    public long sharedTime = -1;

    /**
     * 是否模糊匹配
     */
    public boolean fuzzy;

    @Override
    public String toString() {
        // Because the counters and times default to -1, a log line reads version=-1 when no
        // version was set, and a body deliberately set to version 0 reads version=0. The two cases
        // stay distinguishable here, unlike in AddVertexRequestBody, where both would print 0.
        return new StringBuilder()
                .append("GetEdgeRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\tcreator=").append(creator)
                .append("\n\tenv=").append(env)
                .append("\n\tname=").append(name)
                .append("\n\ttyp=").append(typ)
                .append("\n\tdata=").append(data)
                .append("\n\tsharedCount=").append(sharedCount)
                .append("\n\tversion=").append(version)
                .append("\n\tupdateTime=").append(updateTime)
                .append("\n\tsharedTime=").append(sharedTime)
                .append("\n\tfuzzy=").append(fuzzy)
                .append("\n")
                .append('}')
                .toString();
    }

}
