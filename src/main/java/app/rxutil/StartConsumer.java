/*
 * Subscriber callback for RxUtils.runNow: casts the item to ValueTask and calls its execute on the
 * delivering thread.
 */
package app.rxutil;

import app.rxutil.task.ValueTask;

public class StartConsumer implements io.reactivex.functions.Consumer {
    @Override
    public void accept(Object object) throws Exception {
        ValueTask valueTask = (ValueTask) object;
        valueTask.execute();
    }
}
