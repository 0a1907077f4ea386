/*
 * Maps a vertex wrapper entity straight to a MainFollowEntity through a shared stateless instance,
 * computing the same values that FollowItemFactory.buildFollowItem computes for a MainFollowItem.
 * The time text, the link count and its capped string, the remark flag and a route count fixed at
 * zero are all derived from the wrapper here, and the wrapper itself is stored by reference on the
 * result.
 */
package app.follow.convert;

import com.selvotra.data.center.main.follow.model.entity.MainFollowEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.util2.CollectionUtils;
import app.util.AppUtils;
import app.vertex.cache.VertexHelper;
import app.util2.StringUtils;
import com.annimon.stream.function.Function;

import java.util.List;

public final class VertexToFollowEntity implements Function {
    public static final VertexToFollowEntity INSTANCE = new VertexToFollowEntity();

    @Override
    public final Object apply(Object obj) {
        VertexWrapperEntity vertexWrapperEntity = (VertexWrapperEntity) obj;
        String resolveGroupKey = VertexHelper.resolveGroupKey(vertexWrapperEntity);
        boolean isWrapperSharedToOthers = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
        boolean isProjectId = VertexHelper.isProjectId(resolveGroupKey);
        boolean isSpecialName = VertexHelper.isSpecialName(vertexWrapperEntity);
        boolean isSysDaily = VertexHelper.isSysDaily(vertexWrapperEntity);
        int i = 0;
        // For example, a wrapper shared to others gets " · " before its time even when it is a
        // special name or a system daily; an unshared one needs a project id group key and must be
        // neither of those.
        boolean z = (isProjectId && !isSpecialName && !isSysDaily) || isWrapperSharedToOthers;
        MainFollowEntity mainFollowEntity = new MainFollowEntity();
        mainFollowEntity.id = vertexWrapperEntity.id;
        String formatTime = AppUtils.formatTime(vertexWrapperEntity.updateTime);
        if (z) {
            formatTime = " · " + formatTime;
        }
        mainFollowEntity.updateTimeDesc = formatTime;
        mainFollowEntity.vertexWrapperEntity = vertexWrapperEntity;
        mainFollowEntity.routeCount = 0;
        mainFollowEntity.routeCountStr = String.valueOf(0);
        // A null url list leaves the link count at zero instead of failing.
        List<PureVertexUrlEntity> list = vertexWrapperEntity.vertexUrls;
        if (list != null) {
            i = list.size();
        }
        mainFollowEntity.linkCount = i;
        // At most two digits are shown: 100 links becomes "99+".
        mainFollowEntity.linkCountStr = i <= 99 ? String.valueOf(i) : "99+";
        // 1 when a non-blank remark exists, else 0.
        int i2 = !StringUtils.isBlank(vertexWrapperEntity.remark) ? 1 : 0;
        mainFollowEntity.remarkCount = i2;
        mainFollowEntity.remarkCountStr = i2 <= 99 ? String.valueOf(i2) : "99+";
        return mainFollowEntity;
    }
}
