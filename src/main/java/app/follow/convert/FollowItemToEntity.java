/*
 * Converts a MainFollowItem into a MainFollowEntity by copying each display field across one to
 * one, through a shared stateless instance used as a stream mapping function.
 */
package app.follow.convert;

import com.selvotra.data.center.main.follow.model.entity.MainFollowEntity;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

import com.annimon.stream.function.Function;

public final class FollowItemToEntity implements Function {
    public static final FollowItemToEntity INSTANCE = new FollowItemToEntity();

    @Override
    public final Object apply(Object obj) {
        MainFollowItem mainFollowItem = (MainFollowItem) obj;
        MainFollowEntity mainFollowEntity = new MainFollowEntity();
        mainFollowEntity.id = mainFollowItem.id;
        mainFollowEntity.updateTimeDesc = mainFollowItem.updateTimeDesc;
        mainFollowEntity.vertexWrapperEntity = mainFollowItem.vertexWrapperEntity;
        mainFollowEntity.routeCount = mainFollowItem.routeCount;
        mainFollowEntity.routeCountStr = mainFollowItem.routeCountStr;
        mainFollowEntity.linkCount = mainFollowItem.linkCount;
        mainFollowEntity.linkCountStr = mainFollowItem.linkCountStr;
        mainFollowEntity.remarkCount = mainFollowItem.remarkCount;
        mainFollowEntity.remarkCountStr = mainFollowItem.remarkCountStr;
        return mainFollowEntity;
    }
}
