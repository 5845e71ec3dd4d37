/*
 * Applies controls side effects, UI events and intents to the SimpleControlsView it wraps. Side
 * effects reset the seek-bar views and send a pause intent through G. UI events are turned into
 * this package's event classes and sent to the view's UI events listener. Intents update the
 * PlayerState held in J and its player. Each bind method accepts a fixed set of subtypes and
 * throws kotlin.NoWhenBranchMatchedException for any other, so a new subtype needs a branch here.
 */
package app.animation3;

import android.view.View;

import androidx.fragment.app.f0_2;

import com.google.android.gms.internal.measurement.l4_2;

import app.player.BaseEvent;
import app.player.BasePlayer;

import app.evmevio.view.UiEventsForwarder;

import hs.ControlsHandler;

import app.util3.AppUtils2;

import one.video.controls.view.VideoSeekTimeView;
import one.video.controls20.SimpleControlsView;

import viewstate.PlaybackSpeedState;
import viewstate.SeekBarController;
import viewstate.SimpleControlsViewState;

import ps.CloseSpeedIntent;
import ps.ControlsStateIntent;
import ps.OpenSpeedIntent;
import ps.PauseIntent;
import ps.PlayIntent;
import ps.PlayerSeekIntent;
import ps.RefreshIntent;
import ps.RetryIntent;
import ps.SeekPositionIntent;
import ps.SeekStartIntent;
import ps.SpeedIntent;
import ps.VideoActionHandler;

import app.util5.CommonUtils;

import playback.PlayerState;

import ss.ControlsHiddenEffect;
import ss.ControlsShownEffect;
import ss.ExtendSeekBarEffect;
import ss.VideoSideEffectHandler;

import controls2.ControlsViewHolder;

import app.camera.PlayerController;

import app.recycler.IntervalUpdated;
import app.recycler.PlaybackSpeedChanged;
import app.recycler.TrackSelected;
import app.recycler.UiEventHandler;

public final class ControlsStateHandler implements ControlsHandler, UiEventHandler, VideoActionHandler, VideoSideEffectHandler {
    public final SimpleControlsView controlsView;

    public ControlsStateHandler(SimpleControlsView simpleControlsView) {
        this.controlsView = simpleControlsView;
    }

    public void bindPlayerState(CommonUtils sideEffect) {
        int i;
        SimpleControlsView simpleControlsView = this.controlsView;
        simpleControlsView.getControlsStyle().getClass();
        // Only a closed ExtendSeekBarEffect restores the layout. An opened one skips straight to
        // the pause dispatch, which runs in both cases.
        if (sideEffect instanceof ExtendSeekBarEffect) {
            if (!((ExtendSeekBarEffect) sideEffect).opened) {
                SeekViewBundle seekViewBundle = simpleControlsView.d0;
                ControlsViewHolder controlsViewHolder = seekViewBundle.views;
                float f = seekViewBundle.seekViewSize;
                // Multiplying by 0.0f gives a zero translation, so the play/pause button and every
                // seek view return to their resting position. The same zero is stored in
                // seekViews.translationY.
                controlsViewHolder.playPauseButton.setTranslationY(-f * 0.0f);
                ViewAlphaController viewAlphaController = seekViewBundle.seekViews;
                float translationY = viewAlphaController.translationY = (-f) * 0.0f;
                for (View view : viewAlphaController.views) {
                    view.setTranslationY(translationY);
                }
                ControlsAnimations controlsAnimations = simpleControlsView.c0;
                ControlsViewHolder controlsViewHolder2 = controlsAnimations.binding;
                View view2 = controlsViewHolder2.playPauseButton;
                View view3 = controlsViewHolder2.cancelExtendSeekBar;
                VideoSeekTimeView videoSeekTimeView = controlsViewHolder2.seekTimeView;
                View view4 = controlsViewHolder2.extendSeekBar;
                view4.setAlpha(0.0f);
                view4.setVisibility(8);
                view3.setAlpha(0.0f);
                view3.setVisibility(8);
                videoSeekTimeView.setAlpha(0.0f);
                videoSeekTimeView.setVisibility(8);
                controlsViewHolder2.overlayView.setVisibility(8);
                // Play/pause follows controlsVisible: visible controls give alpha 1 with VISIBLE
                // (0), hidden ones give alpha 0 with GONE (8).
                if (controlsAnimations.controlsVisible) {
                    i = 1;
                } else {
                    i = 0;
                }
                view2.setAlpha((float) i);
                if (controlsAnimations.controlsVisible) {
                    i = 0;
                } else {
                    i = 8;
                }
                view2.setVisibility(i);
                videoSeekTimeView.getEpisodeTitleView().setAlpha(1.0f);
                // updateControls(true, true) runs only while the controls are visible, and only
                // after all the views above have been reset.
                if (controlsAnimations.controlsVisible) {
                    controlsAnimations.updateControls(true, true);
                }
            }
            simpleControlsView.G.dispatch(PauseIntent.INSTANCE);
        } else if (!(sideEffect instanceof ControlsShownEffect) && !(sideEffect instanceof ControlsHiddenEffect)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public void bindUiEvent(AppUtils2 uiEvent) {
        boolean z = uiEvent instanceof PlaybackSpeedChanged;
        SimpleControlsView simpleControlsView = this.controlsView;
        if (z) {
            // Each branch drops the event when no listener is set. A set listener must be a
            // UiEventsForwarder, or the cast throws ClassCastException.
            UiEventsListener uiEventsListener = simpleControlsView.getUiEventsListener();
            if (uiEventsListener != null) {
                UiEventsForwarder forwarder = (UiEventsForwarder) uiEventsListener;
                // Listeners receive the wrapper events built here, such as
                // PlaybackSpeedChangedEvent, never the incoming PlaybackSpeedChanged,
                // TrackSelected or IntervalUpdated objects.
                forwarder.dispatchEvent(new PlaybackSpeedChangedEvent(((PlaybackSpeedChanged) uiEvent).speed));
            }
        } else if (uiEvent instanceof TrackSelected) {
            UiEventsListener uiEventsListener2 = simpleControlsView.getUiEventsListener();
            if (uiEventsListener2 != null) {
                UiEventsForwarder forwarder2 = (UiEventsForwarder) uiEventsListener2;
                forwarder2.dispatchEvent(new TrackSelectedEvent(((TrackSelected) uiEvent).videoTrack));
            }
        } else if (uiEvent instanceof IntervalUpdated) {
            UiEventsListener uiEventsListener3 = simpleControlsView.getUiEventsListener();
            if (uiEventsListener3 != null) {
                UiEventsForwarder forwarder3 = (UiEventsForwarder) uiEventsListener3;
                forwarder3.dispatchEvent(new IntervalUpdatedEvent(((IntervalUpdated) uiEvent).interval));
            }
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public void bindIntent(l4_2 intent) {
        PlayerState playerState = this.controlsView.J;
        // Every intent branch works on the PlayerState in J. getClass() makes a null J fail here
        // at once with NullPointerException.
        playerState.getClass();
        if (intent instanceof SpeedIntent) {
            SimpleControlsViewState simpleControlsViewState = playerState.viewState;
            // Speed intents are ignored entirely while viewState is null: no state change, no
            // player speed change and no snapshot.
            if (simpleControlsViewState != null) {
                SpeedIntent speedIntent = (SpeedIntent) intent;
                PlaybackSpeedState playbackSpeedState;
                if (speedIntent instanceof OpenSpeedIntent) {
                    BaseEvent baseEvent = playerState.player;
                    // Open yields a state flagged true that holds the player's current
                    // playbackSpeed, or 1.0 with no player. Close yields a state flagged false
                    // that holds initialSpeed. For example, a player at 1.5 gives
                    // PlaybackSpeedState(1.5, true); closing with initialSpeed 1.0 then sets the
                    // player back to 1.0.
                    playbackSpeedState = new PlaybackSpeedState(baseEvent != null ? ((BasePlayer) baseEvent).playbackSpeed : 1.0f, true);
                } else {
                    if (!(speedIntent instanceof CloseSpeedIntent)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    playbackSpeedState = new PlaybackSpeedState(simpleControlsViewState.playbackSpeed.initialSpeed, false);
                }
                // The new speed state replaces the old one in viewState, and the same speed then
                // goes to the player if one exists. updateSnapshot runs after both writes.
                playerState.viewState = SimpleControlsViewState.copy$default(simpleControlsViewState, null, false, false, playbackSpeedState, 23);
                BaseEvent baseEvent2 = playerState.player;
                if (baseEvent2 != null) {
                    ((BasePlayer) baseEvent2).setPlaybackSpeed(playbackSpeedState.speed);
                }
                playerState.updateSnapshot();
            }
        } else if (intent instanceof ControlsStateIntent) {
            ControlsStateIntent stateIntent = (ControlsStateIntent) intent;
            PlayIntent playIntent = PlayIntent.INSTANCE;
            boolean equals = stateIntent.equals(playIntent);
            PauseIntent pauseIntent = PauseIntent.INSTANCE;
            boolean active;
            // Play and Refresh give active true and Pause gives false; any other
            // ControlsStateIntent throws.
            if (!equals && !stateIntent.equals(RefreshIntent.INSTANCE)) {
                if (!stateIntent.equals(pauseIntent)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                active = false;
            } else {
                active = true;
            }
            // playing is null for Refresh, so the existing viewState.playing is kept. For example,
            // Refresh on a paused state leaves playing false but sets active true.
            Boolean playing;
            if (stateIntent.equals(playIntent)) {
                playing = Boolean.TRUE;
            } else if (stateIntent.equals(pauseIntent)) {
                playing = Boolean.FALSE;
            } else {
                playing = null;
            }
            SimpleControlsViewState simpleControlsViewState2 = playerState.viewState;
            if (simpleControlsViewState2 != null) {
                playerState.viewState = SimpleControlsViewState.copy$default(simpleControlsViewState2, null, playing != null ? playing.booleanValue() : simpleControlsViewState2.playing, active, null, 25);
            }
            // Only Play and Pause update the live edge, passing a null position; Refresh skips
            // this step.
            if (intent.equals(pauseIntent) || intent.equals(playIntent)) {
                playerState.updateLiveEdge(playerState.player, null);
            }
            // These three calls run even when viewState is null, each receiving the current
            // player, which may itself be null.
            playerState.updatePlayPause(playerState.player);
            playerState.updateBuffering(playerState.player);
            playerState.updateSnapshot();
        } else if (intent instanceof SeekPositionIntent) {
            BaseEvent baseEvent3 = playerState.player;
            long position = ((SeekPositionIntent) intent).position;
            // The seek position is passed to both updateDuration and updateLiveEdge before the
            // snapshot, whereas Play and Pause pass null to updateLiveEdge.
            playerState.updateDuration(baseEvent3, position);
            playerState.updateLiveEdge(playerState.player, position);
            playerState.updateSnapshot();
        } else if (intent instanceof PlayerSeekIntent) {
            BaseEvent baseEvent4 = playerState.player;
            // Seek, retry and seek-start do nothing when no player is attached; an attached player
            // must be a PlayerController for the cast.
            if (baseEvent4 != null) {
                ((PlayerController) baseEvent4).seekTo(((PlayerSeekIntent) intent).position);
            }
        } else if (intent instanceof RetryIntent) {
            BaseEvent baseEvent5 = playerState.player;
            if (baseEvent5 != null) {
                ((PlayerController) baseEvent5).retry();
            }
        } else if (intent instanceof SeekStartIntent) {
            BaseEvent baseEvent6 = playerState.player;
            if (baseEvent6 != null) {
                // SeekStart records the player's current position in a new SeekBarController and
                // refreshes the snapshot; viewState is left unchanged.
                playerState.seekBarController = new SeekBarController(((PlayerController) baseEvent6).getCurrentPosition());
                playerState.updateSnapshot();
            }
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
