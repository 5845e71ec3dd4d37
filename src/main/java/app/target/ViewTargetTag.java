/*
 * Per-view state shared with ViewTargetLifecycle: the current observer, a launched job and a flow
 * holder. When the view attaches, it launches a LoadRequestTask in the image loader's scope and
 * stores that job on the observer's request. When the view detaches, it disposes the current
 * observer.
 */
package app.target;

import android.view.View;
import app.concurrent.CoroutineBuilders;
import app.concurrent.LaunchedJob;
import app.context.ExecutionContext;
import app.loader.ImageLoader;
import app.loader.LoadRequestTask;
import app.loader.RequestUtils;

public final class ViewTargetTag implements View.OnAttachStateChangeListener {
    public ViewTargetLifecycle observer;
    public LaunchedJob job;
    public FlowHolder holder;
    public boolean isAttached;

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewTargetLifecycle observer = this.observer;
        // With no observer stored, the callback does nothing and isAttached keeps its old value.
        if (observer == null) return;
        isAttached = true;
        ImageLoader imageLoader = observer.imageLoader;
        ImageRequest request = observer.request;
        RequestUtils.setJob(
                request,
                CoroutineBuilders.launch(
                        imageLoader.scope,
                        (ExecutionContext) imageLoader.options.coroutineContext.getValue(),
                        new LoadRequestTask(imageLoader, request, null, 0),
                        2
                )
        );
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTargetLifecycle observer = this.observer;
        if (observer != null) observer.dispose();
    }
}
