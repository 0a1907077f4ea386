/*
 * Describes a vertex list query. It combines attribute criteria with an ID list, an org list that,
 * per its comment, is used when findByOrg is set, and a group of boolean switches. Those switches
 * cover child requirements, parent lookup, relevance to the current user, own-only results,
 * isolated nodes, and favourites or nodes with children. sortConfig is an int whose meaning is
 * left to the receiver. As in GetEdgeRequestBody, the share count, version and time fields start
 * at -1, while every boolean starts false and sortConfig starts at 0.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

/**
 * <p>获取顶点实体列表请求体</p>
 */
public class GetVertexListRequestBody extends BaseRequestBody implements Serializable {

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
     * 顶点所属组织列表
     */
    public List<String> orgList;

    /**
     * 是否使用 orgList 来查找 vertex
     */
    public boolean findByOrg;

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
     * 待查找的 ID 列表
     */
    public List<String> idList;

    /**
     * 是否模糊匹配
     */
    public boolean fuzzy;

    /**
     * 呈树形层级结构的 list 中是否需要子节点
     */
    public boolean requireHasChildren;

    /**
     * 根据边查找父边
     */
    public boolean findParent;

    /**
     * 查找与当前用户相关的节点
     */
    public boolean relevantToMe;

    /**
     * 只返回当前用户顶点
     */
    public boolean onlyOwn;

    /**
     * 查找所有孤立节点（没有父节点或子节点）
     */
    public boolean findIsolated;

    /**
     * 查找收藏节点或者有子节点的节点
     */
    public boolean findFavoriteOrHasChild;

    /**
     * 查询结果排序方式
     */
    public int sortConfig;

    /**
     * An untouched body prints sharedCount, version, updateTime and sharedTime as -1, every switch
     * as false and sortConfig as 0. These values show which criteria a caller actually set.
     */
    @Override
    public String toString() {
        // The printed order differs from the declaration order. orgList and findByOrg, declared
        // right after org, appear near the end just before findFavoriteOrHasChild and sortConfig,
        // so look there for them when reading logs.
        return new StringBuilder()
                .append("GetVertexListRequestBody{")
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
                .append("\n\tidList=").append(idList)
                .append("\n\tfuzzy=").append(fuzzy)
                .append("\n\trequireHasChildren=").append(requireHasChildren)
                .append("\n\tfindParent=").append(findParent)
                .append("\n\trelevantToMe=").append(relevantToMe)
                .append("\n\tonlyOwn=").append(onlyOwn)
                .append("\n\tfindIsolated=").append(findIsolated)
                .append("\n\torgList=").append(orgList)
                .append("\n\tfindByOrg=").append(findByOrg)
                .append("\n\tfindFavoriteOrHasChild=").append(findFavoriteOrHasChild)
                .append("\n\tsortConfig=").append(sortConfig)
                .append("\n")
                .append('}')
                .toString();
    }

}
