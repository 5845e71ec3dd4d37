/*
 * Runs one deferred piece of controls work on a SimpleControlsView, such as hiding the controls,
 * fading out the duration text, refreshing the player or scheduling a seek, chosen by the kind set
 * at construction.
 */
package app.animation3;

import android.view.View;

import app.player.BaseEvent;

import controls.LayoutRefreshTask;

import app.util3.AppUtils2;

import one.video.controls20.SimpleControlsView;

import app.camera.PlayerController;

/**
 * Deferred controls work chosen by kind; 3 and any value outside 0 to 2 call scheduleSeek, with true
 * only for 3.
 */
public final class ControlsActionRunnable implements Runnable {
    public final int kind;
    public final SimpleControlsView controlsView;

    public ControlsActionRunnable(SimpleControlsView simpleControlsView, int i) {
        this.kind = i;
        this.controlsView = simpleControlsView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SimpleControlsView simpleControlsView = this.controlsView;
                simpleControlsView.c0.setShown(false);
                simpleControlsView.c0.cancelPending();
                simpleControlsView.j();
                return;
            case 1:
                View view = this.controlsView.b0.durationText;
                // Visibility 0 is View.VISIBLE. A shown duration text fades from its current alpha
                // to 0 over 300 ms. The end action, ViewActionRunnable kind 1, then sets it GONE
                // and restores alpha 1 for its next showing.
                if (view.getVisibility() == 0) {
                    AppUtils2.resetViewAnimation(view, view.getAlpha(), view.getTranslationY());
                    view.setVisibility(0);
                    view.animate().withEndAction(new ViewActionRunnable(view, 1)).alpha(0.0f).setDuration(300L).setStartDelay(0L);
                    return;
                }
                // An already hidden text only gets alpha 1 back, keeping its translation, and a
                // LayoutRefreshTask of kind 3 is posted to the view's queue.
                AppUtils2.resetViewAnimation(view, 1.0f, view.getTranslationY());
                view.post(new LayoutRefreshTask(3));
                return;
            case 2:
                // With no V set, kind 2 does nothing. Otherwise V must be a PlayerController, or
                // the cast throws.
                BaseEvent event = this.controlsView.V;
                if (event != null) {
                    ((PlayerController) event).refresh();
                    return;
                }
                return;
            case 3:
                this.controlsView.c0.scheduleSeek(true);
                return;
            default:
                this.controlsView.c0.scheduleSeek(false);
                return;
        }
    }
}
