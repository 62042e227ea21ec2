/*
 * A single shared dispatcher that ignores the coroutine context and submits every task to the
 * library's DefaultScheduler, marked as blocking work without tail dispatch.
 */
package scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

final class UnboundedDispatcher extends CoroutineDispatcher {

    public static final UnboundedDispatcher instance;
    private UnboundedDispatcher() {
    }
    
    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(runnable, TasksKt.BlockingContext, false);
    }
    
    @Override
    public CoroutineDispatcher limitedParallelism(int n) {
        LimitedDispatcherKt.checkParallelism(n);
        // n is validated first. A request of at least MAX_POOL_SIZE returns this dispatcher
        // unchanged, while a smaller n gets a limited view from the superclass.
        return n >= TasksKt.MAX_POOL_SIZE ? this : super.limitedParallelism(n);
    }
    
    static {
        instance = new UnboundedDispatcher();
    }

}
