/*
 * Builds display items for the batch operation list from vertex ids. Each accepted id is looked up
 * as a cached wrapper under orgId, and its fields are copied into a new LorsaLinOperationItem.
 * When the vertex has a foreign parent relative to rootWrapper, the name may get an " @remark"
 * suffix naming the creator. Ids must be fed in list order through one shared counter.
 */
package lorsalin.selection;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.utils.LogUtils;

import app.address.data.AddressBookManager;
import project.member.add.util.ProjectMemberUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;

import java.util.List;

/**
 * Turns one vertex id into an LorsaLinOperationItem, appends it to items and records its index in
 * LorsaLinCache.positionMap. counter is a one-element array so the running index persists across
 * calls.
 */
public final class EdgeItemBuilder implements com.annimon.stream.function.Consumer {
    /**
     * The org under which every id is looked up.
     */
    public final String orgId;
    /**
     * The reference vertex for the foreign-parent test.
     */
    public final VertexWrapperEntity rootWrapper;
    /**
     * Copied unchanged into every built item's aboutNode.
     */
    public final boolean aboutNode;
    /**
     * The list that receives built items; this class only appends to it and never clears it.
     */
    public final List items;
    public final int[] counter;
    
    public EdgeItemBuilder(String orgId, VertexWrapperEntity rootWrapper, boolean aboutNode, List items, int[] counter) {
        this.orgId = orgId;
        this.rootWrapper = rootWrapper;
        this.aboutNode = aboutNode;
        this.items = items;
        this.counter = counter;
    }
    
    @Override
    public final void accept(Object vertexId) {
        // The result is dereferenced at once, so every id must resolve to a wrapper under orgId.
        VertexWrapperEntity wrapperEntity = VertexHelper.lookupWrapperById(orgId, (String) vertexId);
        
        LorsaLinOperationItem lorsaLinOperationItem = new LorsaLinOperationItem();
        lorsaLinOperationItem.id = wrapperEntity.id;
        lorsaLinOperationItem.owner = wrapperEntity.owner;
        lorsaLinOperationItem.org = wrapperEntity.org;
        lorsaLinOperationItem.creator = wrapperEntity.creator;
        lorsaLinOperationItem.env = wrapperEntity.env;
        
        // The name starts as the plain name; pureName keeps that form without any suffix.
        StringBuilder nameStringBuilder = new StringBuilder(wrapperEntity.name);
        
        //非本系统的父属性节点，内容要加donor
        boolean hasForeignParent = VertexHelper.isForeignParent(wrapperEntity, this.rootWrapper,
                VertexHelper.resolveGroupKey(wrapperEntity), true);
        
        // A foreign parent with a blank creator only logs the wrapper, and the name stays without
        // a suffix.
        if (hasForeignParent) {
            if (StringUtils.isBlank(wrapperEntity.creator)) {
                LogUtils.log(Log.INFO, LorsaLinCache.TAG,
                        StringHelper.concatVertexWrapper("generateLorsaLinOperationItem: vertexWrapperEntity=",
                                wrapperEntity));
            } else {
                String remark;
                
                // Project orgs resolve the creator through project membership, and others through
                // the address book. The result becomes the suffix.
                if (VertexHelper.isProjectId(wrapperEntity.org)) {
                    remark = ProjectMemberUtils.getMemberName(wrapperEntity.org, wrapperEntity.creator);
                } else {
                    remark = AddressBookManager.getInstance().getRemark(wrapperEntity.creator);
                }
                
                LogUtils.log(Log.DEBUG, LorsaLinCache.TAG,
                        StringHelper.buildThreeStringBuilder("generateLorsaLinOperationItem: remark=",
                                remark, " vertexWrapperEntity.creator=")
                                .append(wrapperEntity.creator)
                                .toString());
                
                // A blank remark adds no suffix. For example, remark "R" gives suffix " @R" and
                // turns name "N" into "N @R".
                if (!StringUtils.isBlank(remark)) {
                    String suffix = " @" + remark;
                    
                    //非本系统的父属性节点后缀
                    LogUtils.log(Log.WARN, LorsaLinCache.TAG,
                            StringHelper.concatStrings("generateLorsaLinOperationItem: donorDesc=", suffix));
                    
                    lorsaLinOperationItem.suffix = suffix;
                    nameStringBuilder.append(suffix);
                }
            }
        }
        
        // This is set even when no suffix was added, so hasForeignParent does not prove that a
        // suffix exists.
        lorsaLinOperationItem.hasForeignParent = hasForeignParent;
        lorsaLinOperationItem.name = nameStringBuilder.toString();
        lorsaLinOperationItem.pureName = wrapperEntity.name;
        lorsaLinOperationItem.typ = wrapperEntity.typ;
        lorsaLinOperationItem.data = wrapperEntity.data;
        lorsaLinOperationItem.sharedCount = wrapperEntity.sharedCount;
        lorsaLinOperationItem.donees = wrapperEntity.donees;
        lorsaLinOperationItem.version = wrapperEntity.version;
        lorsaLinOperationItem.createTime = wrapperEntity.createTime;
        lorsaLinOperationItem.updateTime = wrapperEntity.updateTime;
        lorsaLinOperationItem.sharedTime = wrapperEntity.sharedTime;
        // Collection fields share the wrapper's references rather than holding copies.
        lorsaLinOperationItem.childIdList = wrapperEntity.childIdList;
        lorsaLinOperationItem.noteChildIdList = wrapperEntity.noteChildIdList;
        lorsaLinOperationItem.vertexUrls = wrapperEntity.vertexUrls;
        lorsaLinOperationItem.remark = wrapperEntity.remark;
        lorsaLinOperationItem.aboutNode = aboutNode;
        
        this.items.add(lorsaLinOperationItem);
        
        // The key is the requested id, not wrapperEntity.id. counter[0] matches the new item's
        // index in items only when items and counter started in step; for example, both starting
        // empty and at 0 map the third id to 2.
        LorsaLinCache.positionMap.put((String) vertexId, this.counter[0]);
        
        this.counter[0] = this.counter[0] + 1;
    }
}
