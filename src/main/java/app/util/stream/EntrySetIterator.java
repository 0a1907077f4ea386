package app.util.stream;

import com.annimon.stream.iterator.LazyIterator;

/**
 * Iterates the items of a collection, such as the entries of a map's entry set.
 */
public class EntrySetIterator<T> extends LazyIterator<T> {

    public EntrySetIterator(Iterable<? extends T> iterable) {
        super(iterable);
    }
}
