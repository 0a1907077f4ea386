/*
 * Fixed pairing of an int index with a value of any type.
 */
package app.queue;

public class IndexedValue<E> {

    public final int index;
    public final E value;

    public IndexedValue(int index, E value) {
        this.index = index;
        this.value = value;
    }
}
