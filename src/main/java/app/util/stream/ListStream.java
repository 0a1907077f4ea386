package app.util.stream;

import com.annimon.stream.Collector;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A list seen as a stream: each step runs on a com.annimon.stream Stream of its items.
 */
public class ListStream<T> {

    private final Stream<T> stream;

    public ListStream(Iterable<? extends T> items) {
        this(Stream.<T>of(items));
    }

    private ListStream(Stream<T> stream) {
        this.stream = stream;
    }

    public static <T> ListStream<T> of(Iterable<? extends T> items) {
        return new ListStream<>(items);
    }

    public ListStream<T> filter(Predicate<? super T> predicate) {
        return new ListStream<>(stream.filter(predicate));
    }

    public <R> ListStream<R> map(Function<? super T, ? extends R> mapper) {
        return new ListStream<R>(stream.<R>map(mapper));
    }

    public ListStream<T> sorted(Comparator<? super T> comparator) {
        return new ListStream<>(stream.sorted(comparator));
    }

    public void forEach(Consumer<? super T> action) {
        stream.forEach(action);
    }

    public <R, A> R collect(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    public List<T> toList() {
        return stream.toList();
    }

    /** The stream's own iterator: each call returns the same one, so the items are walked once. */
    public Iterator<? extends T> iterator() {
        return stream.iterator();
    }
}
