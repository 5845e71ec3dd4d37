/*
 * Reacts to seek-bar tracking on the SimpleControlsView. It keeps the seek state in PlayerState J
 * in whole units of j / 1000 and drives the seek animations held in the ControlsAnimations at c0.
 * onStartTracking sets W and seeking. onProgressChanged uses them to record where a drag began and
 * to react once it has moved far enough, and onStopTracking clears both. The branches split on h()
 * and on whether the seek preview has timeline images.
 */
package app.animation3;

import android.animation.AnimatorSet;
import android.content.Context;

import is.ControlsListener;

import one.video.controls20.SimpleControlsView;

import viewstate.SeekState;

import ps.SeekStartIntent;

import playback.PlayerState;

import controls2.ControlsViewHolder;

import app.coroutines7.LazyValue;

public final class PlayerSeekBarListener implements ControlsListener {
    public final SimpleControlsView controlsView;
    /**
     * -1 means no drag start has been recorded. It is reset on every onStartTracking and filled by
     * the first progress update after that.
     */
    public long lastSeekPosition;
    public boolean seeking;

    public PlayerSeekBarListener(SimpleControlsView simpleControlsView, Context context) {
        this.controlsView = simpleControlsView;
        this.lastSeekPosition = -1;
    }

    @Override
    public final void onDurationChanged(long j) {
        PlayerState state = this.controlsView.J;
        SeekState seekState = state.seekState;
        // j is divided by 1000 with truncation, so 125900 becomes 125. A null seekState stays
        // null, but the snapshot is refreshed either way.
        state.seekState = seekState != null ? SeekState.copy$default(seekState, false, (int) (j / 1000), 0, 5) : null;
        state.updateSnapshot();
    }

    @Override
    public final void onStopTracking() {
        SimpleControlsView simpleControlsView = this.controlsView;
        ControlsAnimations controlsAnimations = simpleControlsView.c0;
        simpleControlsView.getControlsStyle().getClass();
        simpleControlsView.W = false;
        this.seeking = false;
        ControlsViewHolder controlsViewHolder = simpleControlsView.b0;
        controlsViewHolder.statusText.setVisibility(8);
        // With h() true, the bottom animator starts only if it is not already running and the full
        // seek preview is shown.
        if (simpleControlsView.h()) {
            if (((AnimatorSet) controlsAnimations.bottomAnimator.getValue()).isRunning() || controlsAnimations.binding.fullSeekPreview.getVisibility() != 0) {
                return;
            }
            ((AnimatorSet) controlsAnimations.bottomAnimator.getValue()).start();
        } else if (simpleControlsView.getSeekPreview().getTimelineImages() == null) {
            controlsViewHolder.seekBarContainer.getIntervals();
            simpleControlsView.getControlsStyle().getClass();
            controlsAnimations.scheduleSeek(true);
        } else {
            controlsAnimations.getClass();
            LazyValue pauseAnimator = controlsAnimations.pauseAnimator;
            controlsAnimations.scheduleSeek(controlsAnimations.getSeekDelay(), true);
            controlsAnimations.state.getClass();
            if (((AnimatorSet) pauseAnimator.getValue()).isRunning()) {
                controlsAnimations.state.getClass();
                ((AnimatorSet) pauseAnimator.getValue()).end();
            }
            controlsAnimations.state.getClass();
            if (controlsAnimations.binding.seekPreview.getView().getVisibility() != 0) {
                return;
            }
            controlsAnimations.state.getClass();
            ((AnimatorSet) controlsAnimations.titleAnimator.getValue()).start();
        }
    }

    @Override
    public final void onProgressChanged(long j, boolean z) {
        SimpleControlsView simpleControlsView = this.controlsView;
        PlayerState state = simpleControlsView.J;
        SeekState seekState = state.seekState;
        state.seekState = seekState != null ? SeekState.copy$default(seekState, false, 0, (int) (j / 1000), 3) : null;
        state.updateSnapshot();
        if (simpleControlsView.W) {
            // The first progress update after a start becomes the reference position, so the
            // threshold is measured from where the drag began, not from the previous update.
            if (this.seeking) {
                this.seeking = false;
                this.lastSeekPosition = j;
            }
            long j2 = this.lastSeekPosition;
            // The reference is not moved afterwards, so every later update more than 2000 away
            // runs this block again. For example, with a reference of 10000, progress 12500
            // differs by 2500 and triggers, while 11500 differs by 1500 and does not.
            if (j2 != -1 && Math.abs(j2 - j) > 2000) {
                if (simpleControlsView.getSeekPreview().getTimelineImages() == null) {
                    simpleControlsView.b0.seekBarContainer.getIntervals();
                    simpleControlsView.getControlsStyle().getClass();
                } else if (!simpleControlsView.h()) {
                    ControlsAnimations controlsAnimations = simpleControlsView.c0;
                    controlsAnimations.getClass();
                    LazyValue titleAnimator = controlsAnimations.titleAnimator;
                    controlsAnimations.scheduleSeek(controlsAnimations.getSeekDelay(), false);
                    controlsAnimations.state.getClass();
                    if (((AnimatorSet) titleAnimator.getValue()).isRunning()) {
                        controlsAnimations.state.getClass();
                        ((AnimatorSet) titleAnimator.getValue()).end();
                    }
                    controlsAnimations.state.getClass();
                    if (controlsAnimations.binding.seekPreview.getView().getVisibility() != 0) {
                        controlsAnimations.state.getClass();
                        ((AnimatorSet) controlsAnimations.pauseAnimator.getValue()).start();
                    }
                }
            }
        }
        if (simpleControlsView.W || simpleControlsView.h()) {
            simpleControlsView.getControlsStyle().getClass();
        }
    }

    @Override
    public final void onStartTracking() {
        SimpleControlsView simpleControlsView = this.controlsView;
        ControlsAnimations controlsAnimations = simpleControlsView.c0;
        simpleControlsView.W = true;
        simpleControlsView.getControlsStyle().getClass();
        this.seeking = true;
        this.lastSeekPosition = -1;
        // The SeekStartIntent is sent through G only when h() is false, and before any animation
        // changes.
        if (!simpleControlsView.h()) {
            simpleControlsView.G.dispatch(SeekStartIntent.INSTANCE);
        }
        if (simpleControlsView.h()) {
            // Mirror of onStopTracking: with h() true, the top animator starts unless it is
            // running or the full seek preview is already visible. Otherwise the status text is
            // hidden and the seek is scheduled with false.
            if (((AnimatorSet) controlsAnimations.topAnimator.getValue()).isRunning() || controlsAnimations.binding.fullSeekPreview.getVisibility() == 0) {
                return;
            }
            ((AnimatorSet) controlsAnimations.topAnimator.getValue()).start();
            return;
        }
        simpleControlsView.b0.statusText.setVisibility(8);
        controlsAnimations.scheduleSeek(false);
    }
}
