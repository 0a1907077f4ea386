/*
 * Stateless stream mapper from a list entry to its id string. It holds no state, so one shared
 * INSTANCE is enough.
 */
package app.edge.batch.operation.listener;

import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;

public final class ItemIdFunction implements com.annimon.stream.function.Function {
    public static final ItemIdFunction INSTANCE = new ItemIdFunction();
    
    @Override
    public final Object apply(Object MultiItemEntityObject) {
        return ((LorsaLinOperationItem) MultiItemEntityObject).id;
    }
}
