package com.selvotra.common.mvx.utils.rxjava;

import com.selvotra.common.mvx.utils.rxjava.bean.CommonRxTask;
import com.selvotra.common.mvx.utils.rxjava.bean.IOTask;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs tasks on the main thread or an IO thread, now or after a delay. Errors are printed.
 */
public class RxjavaUtil {

    private static final Consumer<Throwable> PRINT_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    private RxjavaUtil() {
    }

    public static <T> Disposable doInUIThread(UITask<T> uiTask) {
        return doInUIThreadDelay(uiTask, 0, TimeUnit.MILLISECONDS);
    }

    public static <T> Disposable doInUIThreadDelay(UITask<T> uiTask, long delay, TimeUnit unit) {
        return Observable.just(uiTask)
                .delay(delay, unit, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UITask<T>>() {
                    @Override
                    public void accept(UITask<T> task) {
                        task.doInUIThread();
                    }
                }, PRINT_ERROR);
    }

    public static <T> Disposable doInIOThread(IOTask<T> ioTask) {
        return doInIOThreadDelay(ioTask, 0, TimeUnit.MILLISECONDS);
    }

    public static <T> Disposable doInIOThreadDelay(IOTask<T> ioTask, long delay, TimeUnit unit) {
        return Observable.just(ioTask)
                .delay(delay, unit, Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<IOTask<T>>() {
                    @Override
                    public void accept(IOTask<T> task) {
                        task.doInIOThread();
                    }
                }, PRINT_ERROR);
    }

    /**
     * doInIOThread runs on an IO thread, then doInUIThread on the main thread.
     */
    public static <T> Disposable executeRxTask(CommonRxTask<T> rxTask) {
        return Observable.create(rxTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonRxTask<T>>() {
                    @Override
                    public void accept(CommonRxTask<T> task) {
                        task.doInUIThread();
                    }
                }, PRINT_ERROR);
    }
}
