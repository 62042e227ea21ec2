package scheduler;

import core.CloseableDispatcher;
import core.Dispatcher;

import java.util.concurrent.Executor;

import context.EmptyContext;
import context.ExecutionContext;
import ranges.RangeMath;
import support.SystemProps;

/**
 * Shared singleton that runs work on a parallelism-limited view of UnboundedDispatcher and refuses
 * to close.
 */
public final class IoDispatcher extends CloseableDispatcher implements Executor {
    
    public static final IoDispatcher instance;
    private static final Dispatcher delegate;
    
    private IoDispatcher() {
    }
    
    static {
        int processors = SystemProps.processorCount();
        // This value, derived from 64 and the processor count, is the default passed when reading
        // the property below.
        int parallelism = RangeMath.atLeast(64, processors);
        String key = "kotlinx.coroutines.io.parallelism";
        delegate = UnboundedDispatcher.instance
                .limitParallelism(SystemProps.intProperty(key, parallelism, 0, 0, 12, null));
        IoDispatcher created = new IoDispatcher();
        instance = created;
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable runnable) {
        delegate.dispatch(context, runnable);
    }

    @Override
    public void close() {
        // Closing is always refused, because this one shared instance serves every caller.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public void execute(Runnable runnable) {
        // Used as an Executor, tasks are dispatched with the empty context.
        dispatch(EmptyContext.instance, runnable);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

}
