/*
 * Binds an image request's job to a view target and an optional Lifecycle. start adds this object
 * as a lifecycle observer, and the target as well when it is a y_2. It then records this object in
 * the view's ViewTargetTag, disposing any previous one, so a view keeps a single current observer.
 * dispose cancels the job and removes both observers. onDestroy resets the tag under its lock: it
 * cancels the tag's old job, launches a new one on the main dispatcher and clears the holder.
 */
package app.target;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.y_2;
import app.concurrent.CoroutineBuilders;
import app.concurrent.FieldValue;
import app.concurrent.GlobalScope;
import app.concurrent.Job;
import app.coroutines.SuspendTask;
import app.coroutines3.CoroutineSingletons;
import app.coroutines7.Unit;
import app.dispatchers.MainDispatchers;
import app.lifecycle.KoinResolver;
import app.loader.ImageLoader;
import app.loader.Scope;
import com.google.android.gms.internal.measurement.e4_2;
import image.target.ImageViewTarget;
import java.util.concurrent.CancellationException;

/**
 * Ties the lifecycle of a view target to its request.
 */
public final class ViewTargetLifecycle implements TargetLifecycle, DefaultLifecycleObserver {

    public final ImageLoader imageLoader;
    public final ImageRequest request;
    public final ImageViewTarget target;
    /**
     * May be null; every method checks it before touching the lifecycle.
     */
    public final Lifecycle lifecycle;
    public final Job job;

    public ViewTargetLifecycle(
            ImageLoader imageLoader,
            ImageRequest request,
            ImageViewTarget target,
            Lifecycle lifecycle,
            Job job) {
        this.imageLoader = imageLoader;
        this.request = request;
        this.target = target;
        this.lifecycle = lifecycle;
        this.job = job;
    }

    public void dispose() {
        job.cancel(null);
        // The target is removed only when it is a y_2, which mirrors how start added it.
        if (target instanceof y_2 && lifecycle != null) {
            lifecycle.removeObserver((y_2) target);
        }
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public void onAttach() {
        // An attached view needs nothing more. Otherwise this object still takes over the tag
        // before the throw, so it is the observer that the tag's attach callback will use later.
        if (target.view.isAttachedToWindow()) return;

        ViewTargetTag tag = e4_2.v(target.view);
        // Ensure only one observer is kept in the view's tag.
        ViewTargetLifecycle oldObserver = tag.observer;
        if (oldObserver != null) oldObserver.dispose();
        tag.observer = this;

        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        ViewTargetTag tag = e4_2.v(target.view);
        // Locking the tag keeps the job swap and the holder reset together for any other code that
        // also synchronizes on the tag.
        synchronized (tag) {
            FieldValue oldJob = tag.job;
            // The old tag job is cancelled first, so it is not left running next to its
            // replacement.
            if (oldJob != null) oldJob.cancel(null);

            // The job runs in GlobalScope and is not this request's job, so dispose does not
            // cancel it.
            tag.job = CoroutineBuilders.launchWith(
                    GlobalScope.INSTANCE,
                    MainDispatchers.main.immediate,
                    null,
                    new SuspendTask(tag, null, 6),
                    2
            );

            tag.holder = null;
        }
    }

    @Override
    public Object await(Scope scope) {
        if (lifecycle != null) {
            // Waits only when a lifecycle exists; with a null lifecycle, Unit is returned at once.
            Object unit = KoinResolver.awaitLifecycleState(lifecycle, scope);
            if (unit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return unit;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void start() {
        if (lifecycle != null) lifecycle.addObserver(this);
        if (target instanceof y_2 && lifecycle != null) {
            y_2 observer = (y_2) target;
            // Ensure only one listener is ever added.
            lifecycle.removeObserver(observer);
            lifecycle.addObserver(observer);
        }

        // The same takeover as in onAttach: an older observer on this view is disposed, which
        // cancels its job, before this one is stored.
        ViewTargetTag tag = e4_2.v(target.view);
        ViewTargetLifecycle oldObserver = tag.observer;
        if (oldObserver != null) oldObserver.dispose();
        tag.observer = this;
    }
}
