package app.vertex.follow.display.listener;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

import java.util.List;

/**
 * Maps an Integer index to the String at that position in items; a non-Integer or out-of-range
 * index throws.
 */
public final class ListIndexMapper implements com.annimon.stream.function.Function {
    public final List items;

    @Override
    public final Object apply(Object i) {
        List items = this.items;
        int index = (Integer) i;
        String str = PelbeTixDisplayActivity.TAG;
        return (String) items.get(index);
    }

    public ListIndexMapper(List items) {
        this.items = items;
    }
}
