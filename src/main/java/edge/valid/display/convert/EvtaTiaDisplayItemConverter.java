/*
 * Turns vertex wrapper entities into display items for a list screen. generateDisplayItem reads
 * several VertexHelper flags to decide whether the update-time text gets a separator prefix. It
 * copies the id and entity, and fills the route, link and remark counts together with their
 * display strings. convert builds one item without the updated check. toDisplayItems hands the
 * whole list to ItemCollector, which calls generateDisplayItem for each entity and appends the
 * result to a shared list, which is then sorted if asked.
 */
package edge.valid.display.convert;

import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvtaTiaDisplayItemConverter {

    /**
     * Tag handed to LogUtils for the verbose trace written at the end of generateDisplayItem.
     */
    public static final String logTag = "b";

    /**
     * needCheckUpdated only has an effect for wrappers that VertexHelper reports as created today;
     * for all others, updated keeps the item's default value.
     */
    public static EvtaTiaDisplayItem generateDisplayItem(final com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity, final boolean needCheckUpdated) {
        String groupKey = app.vertex.cache.VertexHelper.resolveGroupKey(vertexWrapperEntity);
        boolean sharedToOthers = app.vertex.cache.VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
        boolean projectId = app.vertex.cache.VertexHelper.isProjectId(groupKey);
        boolean specialName = app.vertex.cache.VertexHelper.isSpecialName(vertexWrapperEntity);
        boolean sysDaily = app.vertex.cache.VertexHelper.isSysDaily(vertexWrapperEntity);

        // Because && binds tighter than ||, a wrapper shared to others always gets the separator;
        // otherwise the group key must be a project id and the wrapper must be neither
        // special-named nor sys-daily.
        boolean showSeparator = projectId && !specialName && !sysDaily
                || sharedToOthers;

        EvtaTiaDisplayItem evtaTiaDisplayItem = new EvtaTiaDisplayItem();
        evtaTiaDisplayItem.id = vertexWrapperEntity.id;
        String updateTime = app.util.AppUtils.INSTANCE.formatTime(vertexWrapperEntity.updateTime);
        // With the separator, the formatted time is placed after a space, a middle dot and a
        // space; without it, the formatted time is used alone.
        evtaTiaDisplayItem.updateTimeDesc = showSeparator ? " \u00b7 " + updateTime : updateTime;
        evtaTiaDisplayItem.vertexWrapperEntity = vertexWrapperEntity;

        // The route count is recorded as 0, so its string is always "0".
        int routeCount = 0;

        evtaTiaDisplayItem.routeCount = routeCount;
        evtaTiaDisplayItem.routeCountStr = String.valueOf(routeCount);
        List<PureVertexUrlEntity> vertexUrls = vertexWrapperEntity.vertexUrls;

        // A null url list counts as zero links.
        int linkCount = vertexUrls != null ? vertexUrls.size() : 0;
        evtaTiaDisplayItem.linkCount = linkCount;
        // Counts above 99 are shown as "99+": 150 links display "99+", while 99 links display
        // "99".
        evtaTiaDisplayItem.linkCountStr = linkCount > 99 ? "99+" : String.valueOf(linkCount);

        // The remark count is 1 when the remark is not blank and 0 otherwise.
        int remarkCount = !app.util2.StringUtils.isBlank(vertexWrapperEntity.remark) ? 1 : 0;
        evtaTiaDisplayItem.remarkCount = remarkCount;
        evtaTiaDisplayItem.remarkCountStr = remarkCount > 99 ? "99+" : String.valueOf(remarkCount);

        if (needCheckUpdated && app.vertex.cache.VertexHelper.isWrapperCreatedToday(vertexWrapperEntity)) {
            app.share.cache.EdgeUpdateCache edgeUpdateCache = app.share.cache.EdgeUpdateCache.getInstance();
            String wrapperId = vertexWrapperEntity.id;

            // updated is true only when the wrapper id is in the cache's updated set for this
            // wrapper's own group key.
            evtaTiaDisplayItem.updated = edgeUpdateCache.getUpdatedSet(groupKey).contains(wrapperId);
        }
        com.selvotra.utils.LogUtils.log(Log.VERBOSE, logTag, "generateEvtaTiaDisplayItem: needCheckUpdated=" + needCheckUpdated + " evtaTiaDisplayItem.updated=" + evtaTiaDisplayItem.updated);
        return evtaTiaDisplayItem;
    }

    public static EvtaTiaDisplayItem convert(com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity) {
        return generateDisplayItem(vertexWrapperEntity, false);
    }

    /**
     * Always returns a new list, empty when the input is empty. Items follow input order unless
     * asc is true, in which case EvtaTiaDisplayItem's natural ordering applies.
     */
    public static List<EvtaTiaDisplayItem> toDisplayItems(List<com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity> vertexWrapperEntityList, boolean asc, boolean checkUpdatedAlso) {
        // ItemCollector holds a reference to this list and fills it in place while the stream
        // runs.
        List<EvtaTiaDisplayItem> dataList = new ArrayList<>();
        if (app.util.AppUtils.INSTANCE.isNotEmpty(vertexWrapperEntityList)) {
            com.annimon.stream.Stream.of(vertexWrapperEntityList).forEach(
                    new edge.valid.display.convert.ItemCollector(checkUpdatedAlso, dataList)
            );
            if (asc) {
                // Collections.sort needs EvtaTiaDisplayItem to be Comparable, and it keeps equal
                // items in their input order.
                Collections.sort(dataList);
            }
        }
        return dataList;
    }

}
