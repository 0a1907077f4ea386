package app.rxutil.task;

import i.a.h_2;

/**
 * Keeps the source passed in so the subscribe callback can use it.
 */
public abstract class SourceHolder<C> implements h_2<C> {
    public C source;

    public SourceHolder(C source) {
        this.source = source;
    }
}
