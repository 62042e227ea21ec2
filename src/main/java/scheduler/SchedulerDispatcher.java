package scheduler;

import core.CloseableDispatcher;

import context.ExecutionContext;

public abstract class SchedulerDispatcher extends CloseableDispatcher {
    private final int coreSize;
    private final int maxSize;
    private final long keepAlive;

    private final String name;

    private Scheduler scheduler;

    public SchedulerDispatcher(int coreSize, int maxSize, long keepAlive, String name) {
        this.coreSize = coreSize;
        this.maxSize = maxSize;
        this.keepAlive = keepAlive;
        this.name = name;
        // Built once, after all four fields are assigned, because createScheduler reads them.
        scheduler = createScheduler();
    }

    private final Scheduler createScheduler() {
        return new Scheduler(this.coreSize, this.maxSize, this.keepAlive, this.name);
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable runnable) {
        Scheduler.dispatchDefault(this.scheduler, runnable, null, false, 6, null);
    }

    /**
     * Passes the caller's task context and tail-dispatch flag straight to the scheduler.
     */
    public final void dispatchWithContext(Runnable runnable, TaskContext taskContext, boolean tailDispatch) {
        scheduler.dispatch(runnable, taskContext, tailDispatch);
    }
}
