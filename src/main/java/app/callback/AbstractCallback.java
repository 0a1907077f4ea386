package app.callback;

/**
 * Declares no behaviour of its own beyond an empty constructor.
 */
public abstract class AbstractCallback<T> implements g.m.b.c {

    public AbstractCallback() {
    }

}
