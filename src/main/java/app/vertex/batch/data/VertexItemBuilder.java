/*
 * Converts each VertexWrapperEntity passed in by a stream into a VertexBatchOperationItem and
 * appends it to a shared list. It also records the entity id's position in the static
 * BatchConstants.vertexIdIndexMap. The one-element index array is the only counter, so entities
 * must be fed in the same order they are appended.
 */
package app.vertex.batch.data;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.utils.LogUtils;

import app.address.data.AddressBookManager;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import project.member.add.util.ProjectMemberUtils;

import java.util.List;

public final class VertexItemBuilder implements com.annimon.stream.function.Consumer {
    public final List items;
    /**
     * index[0] starts at the caller's value and is advanced once per accepted entity, so it holds
     * the position the next appended item gets when the list started at that size.
     */
    public final int[] index;

    public VertexItemBuilder(List list, int[] index) {
        this.items = list;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        List items = this.items;
        int[] index = this.index;
        VertexWrapperEntity entity = (VertexWrapperEntity) obj;
        VertexBatchOperationItem item = new VertexBatchOperationItem();
        item.id = entity.id;
        item.owner = entity.owner;
        item.org = entity.org;
        item.creator = entity.creator;
        item.env = entity.env;
        // The display name starts as the entity name and may gain an " @remark" suffix. For
        // example, name "Plan" with remark "Team" becomes "Plan @Team", and suffix holds " @Team".
        StringBuilder builder = new StringBuilder(entity.name);
        boolean hasForeignParent = VertexHelper.hasForeignParent(entity);
        if (hasForeignParent) {
            // With no creator there is nothing to look up, so the name stays bare and the entity
            // is only logged.
            if (StringUtils.isEmpty(entity.creator)) {
                LogUtils.log(Log.INFO, BatchConstants.TAG, "generateVertexBatchOperationItem: vertexWrapperEntity=" + entity);
            } else {
                // Project orgs take the creator's member name within the org, and other orgs take
                // the address book remark. An empty result leaves the name unchanged.
                String remark = VertexHelper.isProjectOrg(entity.org)
                        ? ProjectMemberUtils.getMemberName(entity.org, entity.creator)
                        : AddressBookManager.getInstance().getRemark(entity.creator);
                LogUtils.log(Log.DEBUG, BatchConstants.TAG,
                        "generateVertexBatchOperationItem: remark=" + remark + " vertexWrapperEntity.creator=" + entity.creator);
                if (!StringUtils.isEmpty(remark)) {
                    String donorDesc = " @" + remark;
                    LogUtils.log(Log.WARN, BatchConstants.TAG, "generateVertexBatchOperationItem: donorDesc=" + donorDesc);
                    item.suffix = donorDesc;
                    builder.append(donorDesc);
                }
            }
        }
        item.hasForeignParent = hasForeignParent;
        item.name = builder.toString();
        item.typ = entity.typ;
        item.data = entity.data;
        item.sharedCount = entity.sharedCount;
        item.donees = entity.donees;
        item.version = entity.version;
        item.createTime = entity.createTime;
        item.updateTime = entity.updateTime;
        item.sharedTime = entity.sharedTime;
        item.childIdList = entity.childIdList;
        item.noteChildIdList = entity.noteChildIdList;
        item.vertexUrls = entity.vertexUrls;
        item.remark = entity.remark;
        items.add(item);
        // Remember the vertex's position in the list
        BatchConstants.vertexIdIndexMap.put(entity.id, index[0]);
        index[0]++;
    }
}
