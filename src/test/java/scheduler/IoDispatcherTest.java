/*
 * Tests two dispatchers. IoDispatcher.instance must run each submitted task on a thread other than
 * the caller's and refuse close with IllegalStateException. A view of UnboundedDispatcher limited
 * to parallelism 2 must never run more than two tasks at once. The latches wait up to 5 s for
 * every task, so a task that never runs fails the test instead of hanging it.
 */
package scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import kotlinx.coroutines.CoroutineDispatcher;

public class IoDispatcherTest {
    @Test
    public void runsWorkOnWorkerThreadsAndRefusesClose() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        Thread caller = Thread.currentThread();
        for (int i = 0; i < 3; i++) {
            IoDispatcher.instance.execute(() -> {
                assertNotSame(caller, Thread.currentThread());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertThrows(IllegalStateException.class, IoDispatcher.instance::close);
    }

    @Test
    public void limitedViewRunsAtMostItsParallelism() throws Exception {
        CoroutineDispatcher limited = UnboundedDispatcher.instance.limitedParallelism(2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(6);
        for (int i = 0; i < 6; i++) {
            limited.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> {
                // Records the peak number of tasks inside the body; the 50 ms sleep keeps tasks
                // overlapping, so with six tasks the peak is expected to reach exactly 2.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, most.get());
    }
}
