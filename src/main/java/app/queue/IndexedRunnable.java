/*
 * Pairs a Runnable with an int index and runs it by delegating to the wrapped value.
 */
package app.queue;

public class IndexedRunnable
        extends IndexedValue<Runnable>
        implements Runnable {

    public IndexedRunnable(int index, Runnable value) {
        super(index, value);
    }

    @Override
    public void run() {
        value.run();
    }
}
