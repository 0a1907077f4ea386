package app.rxutil.task;

/**
 * task/job in the form of {@link #execute()} and {@link #cancel()}
 */
public abstract class Task<T> {
    /**
     * Runs the job. runTaskDelayed calls cancel right after this returns.
     */
    public abstract void execute();

    public abstract void cancel();
}
