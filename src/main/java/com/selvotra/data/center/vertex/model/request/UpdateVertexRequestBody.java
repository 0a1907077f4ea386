/*
 * Holds a vertex snapshot for updating, with the same fields as AddVertexRequestBody. Five extra
 * booleans, per their comments, select full replacement of children, note children and URLs,
 * removal of donees, and whether the name is updated. Every flag defaults to false, so a caller
 * that needs any of these behaviours must set the flag explicitly next to the matching field. No
 * flag is checked against its list here, so a body can set replaceChildren while children stays
 * null. toString prints the snapshot followed by the five flags.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import app.util.AppUtils;
import app.core.data.store.db.realm.migration.StringValueEntity;

import io.realm.RealmList;

import java.io.Serializable;

/**
 * <p>更新节点请求体</p>
 */
public class UpdateVertexRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, instances serialized before the change fail to
     * deserialize with InvalidClassException.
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
    public int sharedCount;

    /**
     * 被分享者列表
     */
    public RealmList<StringValueEntity> donees;

    /**
     * 版本号
     */
    public long version;

    /**
     * 更新时间
     */
    public long updateTime;

    /**
     * 云端提交分享时间
     */
    public long sharedTime;

    /**
     * 顶点关联的子节点列表
     */
    public RealmList<StringValueEntity> children;
    /**
     * 顶点关联的 note 子节点列表
     */
    public RealmList<StringValueEntity> noteChildren;
    /**
     * 顶点关联的 url 列表
     */
    public RealmList<RealmVertexUrlEntity> vertexUrls;

    /**
     * 备注说明
     */
    public String remark;

    /**
     * 备注更新时间
     */
    public long remarkUpdateTime;

    /**
     * 是否全量替换 children
     */
    public boolean replaceChildren;
    /**
     * 是否全量替换 noteChildren
     */
    public boolean replaceNoteChildren;
    /**
     * 是否移除被分享者
     */
    public boolean removeDonees;
    /**
     * 是否全量替换 vertexUrls
     */
    public boolean replaceVertexUrls;

    /**
     * 是否更新名称
     */
    public boolean willUpdateName;

    /**
     * Fields print in declaration order, with the five flags last. A body that only renames a
     * vertex therefore shows willUpdateName=true, the new name, and every other flag as false.
     * Nothing is quoted or escaped, so multi-line data or remark values spread across several log
     * lines.
     */
    @Override
    public String toString() {
        // The RealmList fields go through AppUtils.Lists.toDebugString rather than being appended
        // directly. Any flag never assigned prints false, and unset numbers print 0.
        return new StringBuilder()
                .append("UpdateVertexRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\tcreator=").append(creator)
                .append("\n\tenv=").append(env)
                .append("\n\tname=").append(name)
                .append("\n\ttyp=").append(typ)
                .append("\n\tdata=").append(data)
                .append("\n\tsharedCount=").append(sharedCount)
                .append("\n\tdonees=").append(AppUtils.Lists.toDebugString(donees))
                .append("\n\tversion=").append(version)
                .append("\n\tupdateTime=").append(updateTime)
                .append("\n\tsharedTime=").append(sharedTime)
                .append("\n\tchildren=").append(AppUtils.Lists.toDebugString(children))
                .append("\n\tnoteChildren=").append(AppUtils.Lists.toDebugString(noteChildren))
                .append("\n\tvertexUrls=").append(AppUtils.Lists.toDebugString(vertexUrls))
                .append("\n\tremark=").append(remark)
                .append("\n\tremarkUpdateTime=").append(remarkUpdateTime)
                .append("\n\treplaceChildren=").append(replaceChildren)
                .append("\n\treplaceNoteChildren=").append(replaceNoteChildren)
                .append("\n\tremoveDonees=").append(removeDonees)
                .append("\n\treplaceVertexUrls=").append(replaceVertexUrls)
                .append("\n\twillUpdateName=").append(willUpdateName)
                .append("\n")
                .append('}')
                .toString();
    }

}
