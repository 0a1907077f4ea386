/*
 * Unit of work whose execute Debouncer and RxUtils.runDelayed call on the Android main thread.
 */
package app.rxutil.task;

public abstract class Step<T> {

    public abstract void execute();
}
