/*
 * Stream function that turns an Integer index into the String at that position in the list.
 */
package app.vertex.follow.display.listener;


import java.util.List;

public final class ListIndexMapper implements com.annimon.stream.function.Function {
    public final List items;

    @Override
    public final Object apply(Object i) {
        List items = this.items;
        int index = (Integer) i;
        // An index outside the list throws IndexOutOfBoundsException, and a non-String element
        // throws ClassCastException.
        return (String) items.get(index);
    }

    public ListIndexMapper(List items) {
        this.items = items;
    }
}
