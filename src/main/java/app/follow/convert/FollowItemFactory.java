/*
 * Builds the list rows for the follow screen from vertex wrapper entities. buildFollowItems walks
 * the input in order, hands each entity to a VertexListCollector, and that collector calls
 * buildFollowItem and appends the row to the shared output list. A header row carrying the entity
 * count can be put first. buildFollowItem derives the time text, link count and remark count shown
 * for one entity.
 */
package app.follow.convert;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowHeaderItem;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

import app.util2.CollectionUtils;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.iterator.LazyIterator;
import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FollowItemFactory {
    /**
     * Returns an empty list for a null or empty input, so no header is added then. With z true and
     * three entities the result holds one header followed by three follow items, in input order.
     */
    public static List<MultiItemEntity> buildFollowItems(List<VertexWrapperEntity> list, boolean z) {
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isNotEmpty(list)) {
            if (z) {
                // The header count is the full input size, taken before any item is built.
                arrayList.add(buildHeaderItem(list.size()));
            }
            Objects.requireNonNull(list);
            Iterator iterator = new LazyIterator<>(list);
            // The collector writes straight into arrayList, so items land after the header.
            Consumer vertexListCollector = new VertexListCollector(arrayList);
            while (iterator.hasNext()) {
                vertexListCollector.accept(iterator.next());
            }
        }
        return arrayList;
    }

    /**
     * Sets count to i and builds desc as the prefix resource text followed by i, passed with the
     * suffix resource to StringHelper.appendFormattedInt for the final text.
     */
    public static MainFollowHeaderItem buildHeaderItem(int i) {
        MainFollowHeaderItem mainFollowHeaderItem = new MainFollowHeaderItem();
        mainFollowHeaderItem.count = i;
        StringBuilder sb = new StringBuilder(ResourceUtils.getString2(R.string.vertex_follow_number_prefix));
        sb.append(i);
        mainFollowHeaderItem.desc = StringHelper.appendFormattedInt(R.string.vertex_follow_number_suffix, sb);
        return mainFollowHeaderItem;
    }

    public static MainFollowItem buildFollowItem(VertexWrapperEntity vertexWrapperEntity) {
        String resolveGroupKey = VertexHelper.resolveGroupKey(vertexWrapperEntity);
        boolean isWrapperSharedToOthers = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
        boolean isProjectId = VertexHelper.isProjectId(resolveGroupKey);
        boolean isSpecialName = VertexHelper.isSpecialName(vertexWrapperEntity);
        boolean isSysDaily = VertexHelper.isSysDaily(vertexWrapperEntity);
        int i = 0;
        // The time text gets the separator when the group key is a project id and the entity is
        // neither a special name nor a system daily, or whenever the wrapper is shared to others,
        // whatever the other checks say.
        boolean z = (isProjectId && !isSpecialName && !isSysDaily) || isWrapperSharedToOthers;
        MainFollowItem mainFollowItem = new MainFollowItem();
        mainFollowItem.id = vertexWrapperEntity.id;
        String formatTime = AppUtils.formatTime(vertexWrapperEntity.updateTime);
        if (z) {
            formatTime = " · " + formatTime;
        }
        mainFollowItem.updateTimeDesc = formatTime;
        mainFollowItem.vertexWrapperEntity = vertexWrapperEntity;
        // Route count is always zero here.
        mainFollowItem.routeCount = 0;
        mainFollowItem.routeCountStr = String.valueOf(0);
        List<PureVertexUrlEntity> list = vertexWrapperEntity.vertexUrls;
        if (list != null) {
            i = list.size();
        }
        mainFollowItem.linkCount = i;
        // Counts above 99 are capped for display: 99 links gives "99", 120 gives "99+". A null
        // vertexUrls list counts as zero links.
        mainFollowItem.linkCountStr = i <= 99 ? String.valueOf(i) : "99+";
        // The remark count is 1 when the remark is not blank and 0 otherwise.
        int i2 = !StringUtils.isBlank(vertexWrapperEntity.remark) ? 1 : 0;
        mainFollowItem.remarkCount = i2;
        mainFollowItem.remarkCountStr = i2 <= 99 ? String.valueOf(i2) : "99+";
        return mainFollowItem;
    }
}
