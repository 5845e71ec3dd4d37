/*
 * start registers this object with the lifecycle and onStop unregisters it, so onDestroy, which
 * cancels the job, is delivered only while registered. await defers to
 * KoinResolver.awaitLifecycleState and passes its suspend marker back to the caller.
 */
package app.target;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.concurrent.Job;
import app.coroutines3.CoroutineSingletons;
import app.coroutines7.Unit;
import app.lifecycle.KoinResolver;
import app.loader.Scope;

/**
 * A {@link TargetLifecycle} that observes a {@link Lifecycle} and cancels its job when that lifecycle is destroyed.
 */
public final class LifecycleTargetObserver implements TargetLifecycle, DefaultLifecycleObserver {

    public final Lifecycle lifecycle;
    public final Job job;

    public LifecycleTargetObserver(
            Lifecycle lifecycle, Job job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public void start() {
        lifecycle.addObserver(this);
    }

    @Override
    public void onStop() {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        job.cancel(null);
    }

    @Override
    public Object await(Scope scope) {
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends; any other result is
        // reduced to Unit.
        Object unit = KoinResolver.awaitLifecycleState(lifecycle, scope);
        if (unit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return unit;
        }
        return Unit.INSTANCE;
    }
}
