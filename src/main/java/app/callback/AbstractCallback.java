/*
 * Abstract generic base implementing ProgressListener; it declares only an empty no-argument
 * constructor.
 */
package app.callback;

public abstract class AbstractCallback<T> implements com.lzy.okserver.ProgressListener<T> {

    public AbstractCallback() {
    }

}
