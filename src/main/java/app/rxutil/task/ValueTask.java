/*
 * Work item carrying a value set at construction; RxUtils.runNow calls its execute on a
 * computation thread.
 */
package app.rxutil.task;

public abstract class ValueTask<T> {
    public T value;

    public ValueTask(T value) {
        this.value = value;
    }

    public abstract void execute();
}
