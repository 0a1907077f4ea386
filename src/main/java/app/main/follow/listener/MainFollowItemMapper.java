/*
 * Shared stateless stream function that recasts each list entity to MainFollowItem without copying
 * or changing it.
 */
package app.main.follow.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;

public final class MainFollowItemMapper implements com.annimon.stream.function.Function {
    public static final MainFollowItemMapper INSTANCE = new MainFollowItemMapper();

    @Override
    public Object apply(Object input) {
        // A null input passes through as null; any other non-MainFollowItem input throws
        // ClassCastException.
        return (MainFollowItem) (MultiItemEntity) input;
    }
}
