/*
 * Posts each action to a scheduled pool with one core thread, so posted actions run one at a time
 * and off the caller's thread.
 */
package startup;

import app.graphics.DispatchLambda;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import threading.ArticleItem;

public final class ScheduledDispatcher implements ArticleItem {
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public ScheduledDispatcher() {
    }

    @Override
    public final void post(DispatchLambda action) {
        Runnable runnable = new Invocation(action, 0);
        this.executor.submit(runnable);
    }
}
