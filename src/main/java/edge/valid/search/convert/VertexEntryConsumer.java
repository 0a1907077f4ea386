/*
 * Turns one entry of EvtaTiaSearchTask's vertex map into a search result item, or skips it. The
 * entry's vertex must have children and must meet one of three conditions. Either its owner equals
 * its creator, or it passes VertexHelper's shared and self-owned checks with the owner still
 * listed in donees, or it is a project org vertex. For an accepted vertex the consumer builds the
 * time text, project name, cached wrapper entity, and link and remark counts, then appends the
 * item to the task's results.
 */
package edge.valid.search.convert;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;

import app.group.cache.PureGroupCache;
import app.util.AppUtils.CollectionUtils;
import app.util2.ListUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;

import java.util.Map;

public final class VertexEntryConsumer implements Consumer {
    public final EvtaTiaSearchTask task;

    public VertexEntryConsumer(EvtaTiaSearchTask evtaTiaSearchTask) {
        this.task = evtaTiaSearchTask;
    }

    @Override
    public final void accept(Object obj) {
        EvtaTiaSearchTask evtaTiaSearchTask = this.task;
        Map.Entry entry = (Map.Entry) obj;
        PureVertexEntity pureVertexEntity = (PureVertexEntity) entry.getValue();
        boolean hasChildren = VertexHelper.hasChildren(pureVertexEntity);
        // owner.equals throws NullPointerException if owner is null.
        boolean owner = pureVertexEntity.owner.equals(pureVertexEntity.creator);
        boolean shareToSelf = VertexHelper.isSharedToOthersPure(pureVertexEntity) && VertexHelper.isSelfOwned(pureVertexEntity.owner);
        if (shareToSelf) {
            // 共享给自己的, donees中owner必须还在
            shareToSelf = ListUtils.indexOfString(pureVertexEntity.donees, pureVertexEntity.owner) >= 0;
        }
        boolean projectOrg = VertexHelper.isProjectOrgPure(pureVertexEntity);
        if (hasChildren && (owner || shareToSelf || projectOrg)) {
            String org = VertexHelper.resolveOrgKey(pureVertexEntity);
            boolean isShared = VertexHelper.isSharedToOthersPure(pureVertexEntity);
            boolean isProjectId = VertexHelper.isProjectId(org);
            boolean hasSpecialName = VertexHelper.hasSpecialNamePure(pureVertexEntity);
            boolean isPureSysDaily = VertexHelper.isPureSysDaily(pureVertexEntity);
            // showTime is true for shared vertices. It is also true when the org is a project id
            // and the vertex is rejected by both hasSpecialNamePure and isPureSysDaily. Its only
            // effect is a " · " prefix before the formatted time.
            boolean showTime = (isProjectId && !hasSpecialName && !isPureSysDaily) || isShared;
            EvtaTiaSearchResultItem evtaTiaSearchResultItem = new EvtaTiaSearchResultItem();
            evtaTiaSearchResultItem.id = pureVertexEntity.id;
            String formattedTime = CollectionUtils.formatTime(pureVertexEntity.updateTime);
            evtaTiaSearchResultItem.updateTimeDesc = showTime ? " · " + formattedTime : formattedTime;

            if (VertexHelper.isProjectOrgPure(pureVertexEntity)) {
                // Requires PureGroupCache to hold a group for the vertex's org, since the name is
                // read from the returned group directly.
                evtaTiaSearchResultItem.projectDesc = PureGroupCache.getInstance().getPureGroup(pureVertexEntity.org).name;
            }

            VertexWrapperEntity entity = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
            // Building a result also writes the wrapper to the vertex cache as a side effect.
            VertexHelper.saveWrapperToCache(entity, false);

            evtaTiaSearchResultItem.vertexWrapperEntity = entity;

            // The route count is set to zero for every item.
            evtaTiaSearchResultItem.routeCount = 0;
            evtaTiaSearchResultItem.routeCountStr = String.valueOf(0);
            int newLinkCount = entity.vertexUrls != null ? entity.vertexUrls.size() : 0;
            evtaTiaSearchResultItem.linkCount = newLinkCount;
            // Counts above 99 display as "99+"; for example, 120 links gives "99+" and 7 gives
            // "7".
            evtaTiaSearchResultItem.linkCountStr = newLinkCount > 99 ? "99+" : String.valueOf(newLinkCount);
            // The remark count is 1 when the wrapper's remark is non-blank, otherwise 0.
            int newRemarkCount = !StringUtils.isBlank(entity.remark) ? 1 : 0;
            evtaTiaSearchResultItem.remarkCount = newRemarkCount;
            evtaTiaSearchResultItem.remarkCountStr = newRemarkCount > 99 ? "99+" : String.valueOf(newRemarkCount);

            evtaTiaSearchTask.results.add(evtaTiaSearchResultItem);
        }
    }
}
