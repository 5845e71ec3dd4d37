/*
 * Base HTTP engine whose coroutine context is built lazily by KtorContextProvider. Its close runs
 * at most once: it flips closed from 0 to 1 with a compare-and-set, then completes the context's
 * Job if that Job is a CompletableJob.
 */
package app.network6;

import app.coroutines7.LazyHolder;
import bp.CoroutineContext;
import bp.CoroutineElement;
import eq.CompletableJob;
import eq.Job;
import eq.JobSupport;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class KtorHttpClient implements HttpEngine {
  public static final AtomicIntegerFieldUpdater CLOSED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(KtorHttpClient.class, "closed");
  private volatile int closed = 0;
  public final LazyHolder lazyContext = kotlin.LazyKt.lazy(new KtorContextProvider(this, 0));
  public final LazyHolder lazyEngineContext = kotlin.LazyKt.lazy(new KtorContextProvider(this, 1));

  @Override
  public void close() {
    JobSupport jobSupport;
    // Only the caller that sees 0 proceeds, so repeated or concurrent close calls do nothing.
    if (CLOSED_UPDATER.compareAndSet(this, 0, 1)) {
      // This call builds the engine context if nothing has requested it yet.
      CoroutineElement element = getCoroutineContext().get(Job.KEY);
      CompletableJob completableJob = element instanceof CompletableJob ? (CompletableJob) element : null;
      // With no CompletableJob in the context, there is nothing to complete and close just
      // returns.
      if (completableJob == null || (jobSupport = (JobSupport) completableJob) == null) {
        return;
      }
      jobSupport.complete();
    }
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return (CoroutineContext) this.lazyEngineContext.getValue();
  }
}
