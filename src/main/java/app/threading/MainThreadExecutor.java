/*
 * Runs tasks on the given Looper's thread: execute only posts each one to a Handler, and they run
 * in queue order.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
  private final Handler handler;

  public MainThreadExecutor(Looper looper) {
    this.handler = new Handler(looper);
  }

  @Override
  public final void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
