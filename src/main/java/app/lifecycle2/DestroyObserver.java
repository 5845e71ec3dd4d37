/*
 * Lifecycle observer owned by a feedback dialog presenter that acts once, when its lifecycle is
 * destroyed. It first hands itself to the lifecycle's b method. Then, only if the presenter's
 * activity exists and is not finishing, it invokes each callback in the presenter's
 * PendingResultRegistry with Unit and stores each result under the same key in pendingResults.
 */
package app.lifecycle2;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import app.coroutines7.Unit;

import feedback.PendingResultRegistry;

import kotlin.jvm.functions.Function1;

public final class DestroyObserver implements DefaultLifecycleObserver {
    public final FeedbackDialogPresenter owner;

    public DestroyObserver(FeedbackDialogPresenter feedbackDialogPresenter) {
        this.owner = feedbackDialogPresenter;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // This call comes before the activity check, so it runs even when the method returns early
        // below.
        owner.getLifecycle().b(this);
        FeedbackDialogPresenter feedbackDialogPresenter = this.owner;
        Activity activity = feedbackDialogPresenter.activityHelper.getActivity();
        // A null activity or one that is finishing skips result capture entirely.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The activity is being recreated: compute the pending results now so they survive it.
        PendingResultRegistry pendingResultRegistry = feedbackDialogPresenter.rotateHelper;
        for (Map.Entry entry : pendingResultRegistry.callbacks.entrySet()) {
            // A callback that throws is skipped: its key gets no new entry, any earlier result
            // under it stays, and the remaining callbacks still run.
            try {
                pendingResultRegistry.pendingResults.put(entry.getKey(), ((Function1) entry.getValue()).invoke(Unit.INSTANCE));
            } catch (Exception unused) {
            }
        }
    }
}
