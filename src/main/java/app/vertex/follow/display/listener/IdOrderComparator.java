/*
 * Comparator that sorts follow items by where their id sits in the ids list, putting earlier ids
 * first and ids that are not in the list last.
 */
package app.vertex.follow.display.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import java.util.Comparator;
import java.util.List;

public class IdOrderComparator implements Comparator {
    public final List orderedIds;
    public final List ids;

    public IdOrderComparator(PelbeTixDisplayActivity activity,
                             List ids, List orderedIds) {
        this.ids = ids;
        this.orderedIds = orderedIds;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MultiItemEntity item1 = (MultiItemEntity) o1;
        MultiItemEntity item2 = (MultiItemEntity) o2;
        // Each object must be a MainFollowItem, or the cast throws ClassCastException.
        int oneTag = ids.indexOf(((MainFollowItem) item1).id);
        int twoTag = ids.indexOf(((MainFollowItem) item2).id);
        // A found index i becomes orderedIds.size() - i; with size 3, index 0 gives 3 and index 2
        // gives 1. A missing id stays -1, below every found tag while i is under size.
        if (oneTag != -1) {
            oneTag = orderedIds.size() - oneTag;
        }
        if (twoTag != -1) {
            twoTag = orderedIds.size() - twoTag;
        }
        // Larger tags come first: with tags 3 and 1 this returns 1 - 3 = -2, so the item at index
        // 0 sorts ahead.
        return twoTag - oneTag;
    }
}
