/*
 * Base for Observable.create sources that need one object at hand; subclasses read source inside
 * subscribe.
 */
package app.rxutil.task;

import io.reactivex.ObservableOnSubscribe;

public abstract class SourceHolder<C> implements ObservableOnSubscribe<C> {
    public C source;

    public SourceHolder(C source) {
        this.source = source;
    }
}
