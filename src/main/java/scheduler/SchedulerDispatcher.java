/*
 * A base dispatcher that owns a CoroutineScheduler built from the core size, max size, keep-alive
 * and name given to the constructor. dispatch ignores the coroutine context and submits each task
 * as non-blocking work without tail dispatch. dispatchWithContext lets callers choose the task
 * context and the tail-dispatch flag.
 */
package scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    private final int coreSize;
    private final int maxSize;
    private final long keepAlive;

    private final String name;

    private CoroutineScheduler scheduler;

    public SchedulerDispatcher(int coreSize, int maxSize, long keepAlive, String name) {
        this.coreSize = coreSize;
        this.maxSize = maxSize;
        this.keepAlive = keepAlive;
        this.name = name;
        // Must run after the four fields are assigned, because createScheduler reads them; called
        // earlier, it would receive zeros and a null name.
        scheduler = createScheduler();
    }

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.coreSize, this.maxSize, this.keepAlive, this.name);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        this.scheduler.dispatch(runnable, TasksKt.NonBlockingContext, false);
    }

    public final void dispatchWithContext(Runnable runnable, TaskContext taskContext, boolean tailDispatch) {
        scheduler.dispatch(runnable, taskContext, tailDispatch);
    }
}
