package app.vertex.main;

import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.model.entity.MainProjectItem;

import app.cache.disk.CacheManager;
import app.group.cache.PureGroupCache;
import app.util.AppUtils;
import app.util2.StringUtils;
import app.vertex.cache.DailyVertexUpdateHelper;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What a project row of the main lists shows: its description, time and unread count, built from
 * the project's newest vertex, its daily updates and its forwarded vertices.
 */
public class MainProjectHelper {

    /**
     * A copy of the row with the description (desc, else the vertex's own text), the time (time,
     * else the vertex's update time) and, when refreshCount, the count of unread daily updates.
     * tips, when given, goes in front of the description.
     */
    public static MainProjectItem updateMainProjectItem(VertexWrapperEntity wrapper, MainProjectItem item, String desc, long time, String tips, boolean refreshCount) {
        MainProjectItem newItem = new MainProjectItem();
        newItem.headIcon = item.headIcon;
        newItem.headDrawableList = item.headDrawableList;
        newItem.headUrlList = item.headUrlList;
        newItem.title = item.title;
        newItem.org = item.org;
        newItem.orgType = item.orgType;
        newItem.isPin = item.isPin;
        newItem.isDnd = item.isDnd;
        newItem.isFooter = item.isFooter;
        newItem.memberCount = item.memberCount;
        newItem.newCount = item.newCount;
        String text = desc;
        if (text == null) {
            text = VertexHelper.isSysDaily(wrapper) ? buildDailyDesc(wrapper) : VertexDescriptionBuilder.build(wrapper, null, true, true, true, true);
        }
        newItem.desc = tips == null ? text : tips + text;
        newItem.timeDesc = AppUtils.CollectionUtils.formatTimeDesc(time >= 0 ? time : wrapper.updateTime);
        if (refreshCount) {
            newItem.newCount = toDailyUpdateList(DailyVertexUpdateHelper.getDailyVertexUpdateList(item.org)).size();
        }
        return newItem;
    }

    /**
     * The forward record of the vertex in its project, or null when it was not forwarded.
     */
    public static ProjectVertexForwardEntity buildForwardEntity(VertexWrapperEntity wrapper) {
        List<ProjectVertexForwardEntity> forwards = CacheManager.getInstance().loadProjectVertexForwardMap().get(wrapper.org);
        if (AppUtils.CollectionUtils.isNotEmpty(forwards)) {
            for (ProjectVertexForwardEntity forward : forwards) {
                if (wrapper.id.equals(forward.vertexId)) {
                    return forward;
                }
            }
        }
        return null;
    }

    /**
     * The name a project row shows instead of a description: the favourite label for the
     * favourite vertex of an owned project, defaultName for a vertex without a name, else null.
     */
    public static String resolveDisplayName(String name, boolean isGroupOwner, String defaultName) {
        if (StringUtils.isBlank(name)) {
            return defaultName;
        }
        if (isGroupOwner && VertexHelper.isFavoriteName(name)) {
            return FavoriteChainLabels.favoriteText;
        }
        return null;
    }

    /**
     * The daily updates not read yet; none for null.
     */
    public static List<DailyVertexUpdateEntity> toDailyUpdateList(List<DailyVertexUpdateEntity> updates) {
        List<DailyVertexUpdateEntity> unread = new ArrayList<>();
        if (updates != null) {
            for (DailyVertexUpdateEntity update : updates) {
                if (!update.read) {
                    unread.add(update);
                }
            }
        }
        return unread;
    }

    /**
     * A daily vertex shows the names of its children, joined by the dot, or its own name when it
     * has none.
     */
    public static String buildDailyDesc(VertexWrapperEntity wrapper) {
        if (!AppUtils.CollectionUtils.isNotEmpty(wrapper.childIdList)) {
            return VertexDescriptionBuilder.build(wrapper, null, true, true, true, true);
        }
        StringBuilder builder = new StringBuilder();
        String groupKey = VertexHelper.resolveGroupKey(wrapper);
        for (String childId : wrapper.childIdList) {
            VertexWrapperEntity child = VertexHelper.findVertexWrapper(groupKey, childId, false);
            if (child != null) {
                if (builder.length() > 0) {
                    builder.append(FavoriteChainLabels.dotText);
                }
                builder.append(VertexDescriptionBuilder.build(child, wrapper, false, true, true, true));
            }
        }
        return builder.toString();
    }

    /**
     * When the cached project was created; 0 when it is not cached.
     */
    public static long getGroupCreateTime(String groupId) {
        PureGroupEntity group = PureGroupCache.getInstance().getPureGroup(groupId);
        return group == null ? 0L : group.createTime;
    }
}
