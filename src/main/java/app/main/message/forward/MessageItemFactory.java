/*
 * Builds MainMessageItem entries for the main message list from vertex wrappers and forward
 * records. createItem fills the fields taken from a wrapper: the update time text with an optional
 * separator, and the route, link and remark counters. buildForwardItem resolves the wrapper named
 * by a forward record, builds the base item through createItem, then adds the forward fields and a
 * description chosen by direction and by how many group members were targeted. copyWithForwardInfo
 * rebuilds an item from a newer wrapper and keeps the forward fields of an existing item.
 */
package app.main.message.forward;

import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardRecordEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;

import app.group.cache.PureGroupCache;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import project.member.add.util.ProjectMemberUtils;

import java.util.List;

public class MessageItemFactory {
    public static final int INITIAL_COUNT = 0;

    /**
     * Returns null only when the record itself is null. Otherwise it reads memberIdList.get(0) and
     * looks that member up in the group held by PureGroupCache, so the record needs a non-empty
     * member list whose first id belongs to the cached group.
     */
    public static MainMessageItem buildForwardItem(ProjectVertexForwardRecordEntity forwardRecordEntity) {
        if (forwardRecordEntity != null) {
            VertexWrapperEntity id = VertexHelper.lookupWrapperById(forwardRecordEntity.groupId, forwardRecordEntity.vertexId);
            MainMessageItem messageItem = createItem(id);

            boolean xReceive = forwardRecordEntity.isReceive;
            messageItem.isReceive = xReceive;
            long createTime = forwardRecordEntity.createTime;
            messageItem.forwardTime = createTime;
            List<String> memberIdList = forwardRecordEntity.memberIdList;
            messageItem.memberIdList = memberIdList;

            // The first listed member is the person named in both the receiver and the
            // partial-sender descriptions.
            String memberId = memberIdList.get(0);
            PureGroupEntity pureGroup = PureGroupCache.getInstance().getPureGroup(forwardRecordEntity.groupId);
            PureGroupMemberEntity group = ProjectMemberUtils.findGroupMember(pureGroup, memberId);
            String desc;
            if (xReceive) {
                // Receiver case: the text is the member name followed by the formatted receiver
                // suffix.
                String memberName = group.memberName;
                StringBuilder builder = new StringBuilder(memberName);
                desc = StringHelper.appendFormattedInt(R.string.tips_forward_desc_for_receiver_suffix, builder);
            } else {
                int count = forwardRecordEntity.memberIdList.size();
                // forwarded to only part of the other group members
                if (count < (pureGroup.members.size() - 1)) {
                    String memberName = group.memberName;
                    StringBuilder builder = new StringBuilder(ResourceUtils.getString2(R.string.tips_forward_desc_for_sender_partial_prefix))
                            .append(memberName)
                            .append(ResourceUtils.getString2(R.string.tips_forward_desc_for_sender_partial_mid))
                            .append(count);
                    desc = StringHelper.appendFormattedInt(R.string.tips_forward_desc_for_sender_partial_suffix, builder);
                } else {
                    desc = ResourceUtils.getString2(R.string.tips_forward_desc_for_sender_all);
                }
            }
            messageItem.forwardDesc = desc;
            // Built from the same createTime that is stored in forwardTime, so the two fields
            // always agree.
            messageItem.forwardTimeDesc = AppUtils.CollectionUtils.formatForwardTime(createTime, true);
            return messageItem;
        } else {
            return null;
        }
    }

    /**
     * The wrapper must be non-null, since its id, updateTime, vertexUrls and remark are read
     * directly. The counters are computed fresh on each call.
     */
    public static MainMessageItem createItem(VertexWrapperEntity vertexWrapperEntity) {
        String resolveGroupKey = VertexHelper.resolveGroupKey(vertexWrapperEntity);
        boolean isCopiedNot = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
        boolean isProject = VertexHelper.isProjectId(resolveGroupKey);
        boolean specialName = VertexHelper.isSpecialName(vertexWrapperEntity);
        boolean sysDaily = VertexHelper.isSysDaily(vertexWrapperEntity);
        boolean isPlainProject = (isProject && !specialName && !sysDaily);
        // separator placed before the update time
        String shared = (isPlainProject || isCopiedNot) ? " · " : "";

        MainMessageItem mainMessageItem = new MainMessageItem();
        mainMessageItem.id = vertexWrapperEntity.id;
        String timeDesc = AppUtils.CollectionUtils.formatUpdateTime(vertexWrapperEntity.updateTime);
        mainMessageItem.updateTimeDesc = shared + timeDesc;

        mainMessageItem.vertexWrapperEntity = vertexWrapperEntity;

        int i = 0;
        // The route count is always 0 here, and its string form is kept in step with it.
        mainMessageItem.routeCount = i;
        mainMessageItem.routeCountStr = String.valueOf(i);

        // A null vertexUrls list counts as 0 links.
        int size = (vertexWrapperEntity.vertexUrls != null) ? vertexWrapperEntity.vertexUrls.size() : 0;
        mainMessageItem.linkCount = size;
        // Counts over 99 are shown as "99+". For example, 150 urls give linkCount 150 and
        // linkCountStr "99+".
        mainMessageItem.linkCountStr = size > 99 ? "99+" : String.valueOf(size);

        // The remark count is only ever 0 or 1: it is 1 for any non-blank remark, so the "99+"
        // text cannot appear for it.
        int size2 = !StringUtils.isBlank(vertexWrapperEntity.remark) ? 1 : 0;
        mainMessageItem.remarkCount = size2;
        mainMessageItem.remarkCountStr = size2 > 99 ? "99+" : String.valueOf(size2);
        return mainMessageItem;
    }

    /**
     * The returned item takes its vertex fields from the new wrapper and its forward fields from
     * messageItem. memberIdList is shared by reference, not copied.
     */
    public static MainMessageItem copyWithForwardInfo(MainMessageItem messageItem, VertexWrapperEntity vertexWrapperEntity) {
        MainMessageItem newMessageItem = createItem(vertexWrapperEntity);
        appendForwardFields(messageItem, newMessageItem);
        return newMessageItem;
    }

    private static void appendForwardFields(MainMessageItem oldMessageItem, MainMessageItem newMessageItem) {
        newMessageItem.isReceive = oldMessageItem.isReceive;
        newMessageItem.forwardTime = oldMessageItem.forwardTime;
        newMessageItem.memberIdList = oldMessageItem.memberIdList;
        newMessageItem.forwardDesc = oldMessageItem.forwardDesc;
        newMessageItem.forwardTimeDesc = oldMessageItem.forwardTimeDesc;
    }
}
