/*
 * Provides one shared coroutine dispatcher, printed as Dispatchers.IO, that forwards each task to
 * a parallelism-limited view of UnboundedDispatcher. The static block fixes the limit once. The
 * object also acts as its own Executor, with execute dispatching under an empty context. close
 * always throws, so the shared instance cannot be shut down.
 */
package scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    
    public static final IoDispatcher instance;
    private static final CoroutineDispatcher delegate;
    
    private IoDispatcher() {
    }
    
    static {
        int processors = SystemPropsKt.getAVAILABLE_PROCESSORS();
        // Takes the larger of 64 and the processor count, so 8 cores give 64 and 96 cores give 96.
        // The system property can override this within 1 to Integer.MAX_VALUE.
        int parallelism = RangesKt.coerceAtLeast(64, processors);
        String key = "kotlinx.coroutines.io.parallelism";
        delegate = UnboundedDispatcher.instance
                .limitedParallelism(SystemPropsKt.systemProp(key, parallelism, 1, Integer.MAX_VALUE));
        instance = new IoDispatcher();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        delegate.dispatch(context, runnable);
    }

    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public Executor getExecutor() {
        return this;
    }

    @Override
    public void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

}
