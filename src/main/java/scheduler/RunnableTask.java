/*
 * Wraps a Runnable as a scheduler Task that records its submission time and task context. run
 * executes the block and then always calls afterTask on the context, even when the block throws.
 * toString shows the block's class and hex address, the time and the context.
 */
package scheduler;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;

public final class RunnableTask extends Task {

    public final Runnable block;
    
    public RunnableTask(Runnable block, long time, TaskContext context) {
        super(time, context);
        this.block = block;
    }
    
    @Override
    public void run() {
        try {
            block.run();
        } finally {
            taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        return "Task[" + DebugStringsKt.getClassSimpleName(block) + '@' + DebugStringsKt.getHexAddress(block) + ", " + submissionTime + ", " + taskContext + ']';
    }


}
