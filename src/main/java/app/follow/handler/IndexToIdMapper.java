/*
 * Stream mapping function that turns a position into the String id stored at that position in the
 * list given at construction.
 */
package app.follow.handler;


import com.annimon.stream.function.Function;

import java.util.List;

public final class IndexToIdMapper implements Function {
    public final List ids;

    @Override
    public final Object apply(Object obj) {
        List list = this.ids;
        // An index outside the list bounds makes List.get throw IndexOutOfBoundsException.
        return (String) list.get(((Integer) obj).intValue());
    }

    public IndexToIdMapper(List list) {
        this.ids = list;
    }
}
