/*
 * A Runnable that, when run, hands its stored task to its executor, so the task runs on the
 * executor's threads rather than the caller's.
 */
package app.util2;

import com.selvotra.utils.ThreadUtils;

import java.util.concurrent.ExecutorService;

public class ExecuteTask implements Runnable {
  public final ExecutorService executorService;
  public final ThreadUtils.Task task;

  public ExecuteTask(ExecutorService executorService, ThreadUtils.Task task) {
    this.executorService = executorService;
    this.task = task;
  }

  @Override
  public void run() {
    this.executorService.execute(task);
  }
}
