package app.util.stream.function;

import com.annimon.stream.function.Consumer;

/**
 * A consumer of stream items.
 */
public interface StreamConsumer<T> extends Consumer<T> {
}
