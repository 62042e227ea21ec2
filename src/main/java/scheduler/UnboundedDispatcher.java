package scheduler;

import core.Dispatcher;

import context.ExecutionContext;
import support.Parallelism;

final class UnboundedDispatcher extends Dispatcher {

    public static final UnboundedDispatcher instance;
    private UnboundedDispatcher() {
    }
    
    @Override
    public void dispatch(ExecutionContext context, Runnable runnable) {
        // The context argument is ignored; every task goes to the default dispatcher under the
        // blocking context.
        DefaultDispatcher.instance.dispatchWithContext(runnable, SchedulerConfig.blockingContext, false);
    }
    
    @Override
    public Dispatcher limitParallelism(int n) {
        Parallelism.check(n);
        // n is checked first; limits at or above maxParallelism return this dispatcher unchanged.
        return n >= SchedulerConfig.maxParallelism ? this : super.limitParallelism(n);
    }
    
    static {
        UnboundedDispatcher created = new UnboundedDispatcher();
        instance = created;
    }

}
