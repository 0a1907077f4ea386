/*
 * Static helpers that schedule work through single-item RxJava streams. A ValueTask runs on the
 * computation scheduler, and a Step runs on the Android main thread after an optional delay. A
 * Task runs execute on the computation scheduler and then, after the delay, cancel on the main
 * thread. Each helper subscribes at once and returns no handle, so scheduled work can't be called
 * off, and failures are only printed.
 */
package app.rxutil;

import app.rxutil.task.SourceHolder;
import app.rxutil.task.Step;
import app.rxutil.task.Task;
import app.rxutil.task.ValueTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RxUtils {

    /**
     * Despite the zero delay, the task never runs on the caller's thread: delay hands the item to
     * the computation scheduler, and StartConsumer calls execute there. An exception from execute
     * reaches ErrorConsumer and is printed.
     */
    public static <T> void runNow(ValueTask<T> valueTask) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Observable.just(valueTask).delay(0L, timeUnit).observeOn(Schedulers.computation()).subscribe(new StartConsumer(), new ErrorConsumer());
    }

    public static <T> void runAsync(Step<T> step) {
        // A zero delay still posts the step, so it runs on a later main-thread turn, not inside
        // this call.
        runDelayed(step, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Throws NullPointerException at once for a null step. The item is delayed on the computation
     * scheduler and then executed on the main thread; with 2 SECONDS, execute runs about two
     * seconds after the call.
     */
    public static <T> void runDelayed(Step<T> step, long duration, TimeUnit timeUnit) {
        Objects.requireNonNull(step, "item is null");
        Observable.just(step).delay(duration, timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object item) throws Exception {
                        ((Step) item).execute();
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
    }

    /**
     * cancel follows execute with no added delay, but cancel still runs on the main thread.
     */
    public static <T> void runTaskNow(Task<T> task) {
        runTaskDelayed(task, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * execute runs on a computation thread when the stream is subscribed, and only the emission
     * after it is delayed. So duration counts from the end of execute to the call of cancel on the
     * main thread. If execute throws, cancel is skipped and the error is printed.
     */
    public static <T> void runTaskDelayed(Task<T> task, long duration, TimeUnit timeUnit) {
        SourceHolder<Task<T>> holder = new SourceHolder<Task<T>>(task) {
            @Override
            public void subscribe(ObservableEmitter<Task<T>> emitter) throws Exception {
                source.execute();
                emitter.onNext(source);
                emitter.onComplete();
            }
        };
        Observable.create(holder).delay(duration, timeUnit)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        ((Task) result).cancel();
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
    }
}
