/*
 * Helpers for the isolated display list: buildItems turns vertex ids into display items through
 * ItemLoader, and indexOfId finds an item's position by vertex id.
 */
package app.vertex.isolated.display.util;

import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

import app.util2.StringUtils;

import app.util2.CollectionUtils;
import com.annimon.stream.iterator.LazyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class VertexDisplayUtils {


    public static List<VertexIsolatedDisplayItem> buildItems(String orgId, List<String> vertexIdList) {
        ArrayList<VertexIsolatedDisplayItem> res = new ArrayList<>();
        // When the id list is rejected as empty, an empty list is returned and the cache is never
        // read.
        boolean firstEnter = CollectionUtils.isNotEmpty(vertexIdList);
        if (firstEnter) {
            Objects.requireNonNull(vertexIdList);
            // Ids are loaded in list order, so each item sits at the same position as its id.
            Iterator iterator = new LazyIterator<>(vertexIdList);
            com.annimon.stream.function.Consumer loader = new ItemLoader(orgId, res);
            while (iterator.hasNext()) {
                loader.accept(iterator.next());
            }
        }
        return res;
    }

    /**
     * Returns the index of the first item whose vertex id equals id, or -1 if none does. For
     * example, with ids a, b, c and id b the result is 1. A blank id gives -1 without scanning.
     */
    public static int indexOfId(List<VertexIsolatedDisplayItem> displayItemList, String id) {
        int position = -1;
        if (CollectionUtils.isNotEmpty(displayItemList) && !StringUtils.isBlank(id)) {
            for (int i = 0; i < displayItemList.size(); i++) {
                VertexIsolatedDisplayItem item = displayItemList.get(i);
                String dbId = item.pureVertexEntity.id;
                if (id.equals(dbId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }
}
