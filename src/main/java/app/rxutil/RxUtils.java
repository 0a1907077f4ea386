package app.rxutil;

import app.rxutil.task.SourceHolder;
import app.rxutil.task.Step;
import app.rxutil.task.Task;
import app.rxutil.task.ValueTask;

import i.a.g_2;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Helpers that run a step or task once after an optional delay and print any error.
 */
public class RxUtils {

    public static <T> void runNow(ValueTask<T> valueTask) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The task itself is the single item, and StartConsumer calls its execute.
        new i.a.o.d.b.c(valueTask).a(0L, timeUnit).b(i.a.q.a.b_3).c(new StartConsumer(), new ErrorConsumer());
    }

    /**
     * Equivalent to runDelayed with no delay.
     */
    public static <T> void runAsync(Step<T> step) {
        runDelayed(step, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * step must not be null. It runs once after the delay, and errors are printed, not rethrown.
     */
    public static <T> void runDelayed(Step<T> step, long duration, TimeUnit timeUnit) {
        Objects.requireNonNull(step, "item is null");
        new i.a.o.d.b.c(step).a(duration, timeUnit)
                .b(i.a.l.a.a.a())
                .c(new i.a.n.c() {
                    @Override
                    public void accept(Object item) throws Exception {
                        ((Step) item).execute();
                    }
                }, new i.a.n.c() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
    }

    public static <T> void runTaskNow(Task<T> task) {
        runTaskDelayed(task, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * execute runs inside the source when it is subscribed, and the same task then reaches the
     * consumer, which calls cancel. So cancel follows execute unless execute throws.
     */
    public static <T> void runTaskDelayed(Task<T> task, long duration, TimeUnit timeUnit) {
        SourceHolder<Task<T>> holder = new SourceHolder<Task<T>>(task) {
            @Override
            public void a(g_2<Task<T>> emitter) throws Exception {
                // execute comes before onNext, so cancel can never precede it.
                source.execute();
                emitter.onNext(source);
                // The stream ends after its single item.
                emitter.onComplete();
            }
        };
        new ObservableCreate<>(holder).a(duration, timeUnit)
                .f(i.a.q.a.b_3)
                .b(i.a.l.a.a.a())
                .c(new i.a.n.c() {
                    @Override
                    public void accept(Object result) throws Exception {
                        ((Task) result).cancel();
                    }
                }, new i.a.n.c() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
    }
}
