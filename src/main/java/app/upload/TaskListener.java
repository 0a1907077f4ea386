/*
 * Progress listener carrying an arbitrary tag object fixed at construction.
 */
package app.upload;

import com.lzy.okserver.ProgressListener;

public abstract class TaskListener<T>
        implements ProgressListener<T> {

    public final Object tag;

    /**
     * 注册监听
     */
    public TaskListener(Object tag) {
        this.tag = tag;
    }
}
