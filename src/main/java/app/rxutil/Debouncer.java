/*
 * Runs UI work on the main thread at most once per quiet period. doByDebounce wraps each task in a
 * Step and pushes it into a shared PublishSubject. The subscription made in the constructor waits
 * until no new Step has arrived for the given duration, then executes the latest one. The subject
 * is created and subscribed once per instance.
 */
package app.rxutil;

import app.rxutil.task.Step;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class Debouncer<T> {

    public PublishSubject<Step> subject;

    /**
     * duration and timeUnit set the quiet window. With 300 ms, a burst of steps arriving 100 ms
     * apart runs only its last step, 300 ms after that step arrived. The debounce timer itself
     * runs on the main-thread scheduler.
     */
    public Debouncer(long duration, TimeUnit timeUnit) {
        subject = PublishSubject.create();
        Objects.requireNonNull(subject);
        Objects.requireNonNull(timeUnit, "unit is null");
        // Only the last step emitted within the duration is executed
        subject.debounce(duration, timeUnit, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object item) throws Exception {
                        // Exceptions from a step are caught and printed here. An exception
                        // escaping this consumer would end the subscription, and later steps would
                        // never run.
                        try {
                            ((Step) item).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
    }

    /**
     * Schedules a main-thread task through the debounce; only the last one in the window runs.
     */
    public void doByDebounce(final UITask<?> uiTask) {
        // Each call creates a new Step, so earlier tasks in a burst are dropped rather than
        // merged.
        subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                uiTask.doInUIThread();
            }
        });
    }
}
