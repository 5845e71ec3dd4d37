package executor;

import java.util.concurrent.Executor;

public final class DirectExecutor extends Object implements Executor
{
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    /**
     * @param command the runnable task
     * @throws NullPointerException       if command is null
     */
    @Override
    public final void execute(Runnable command)
    {
        // Runs the task on the caller's thread before returning, so any exception reaches the
        // caller.
        command.run();
    }
}
