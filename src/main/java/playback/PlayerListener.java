/*
 * Turns player events into refreshes of one shared PlayerState. Each callback reruns its own
 * subset of the player's update methods with the event. Seven of the nine callbacks also record a
 * fixed ViewProperty through the static updatePlayerState. All nine end with updateSnapshot.
 */
package playback;

import app.player.BaseEvent;
import app.player.PlayerEventListener;

import breadcrumbs.Breadcrumb;

import timer.TimerStatus;

import viewstate.ViewProperty;

public final class PlayerListener implements PlayerEventListener {
	public final PlayerState player;

	public PlayerListener(PlayerState playerState) {
		player = playerState;
	}

	@Override
	public final void onPause(BaseEvent e) {
		player.updatePlayPause(e);
		// Every updateLiveEdge and updateDuration call in this listener passes null as its second
		// argument.
		player.updateLiveEdge(e, null);
		player.updateBandwidth(e);
		player.updateBuffering(e);
		player.updateSeekState(e);
		PlayerState.updatePlayerState(player, e, ViewProperty.ENDED);
		// Called last in every callback, so the snapshot is taken after all of that callback's
		// updates have run.
		player.updateSnapshot();
	}

	@Override
	public final void onBuffering(BaseEvent e) {
		player.updatePlayPause(e);
		player.updateBuffering(e);
		PlayerState.updatePlayerState(player, e, ViewProperty.PAUSE);
		player.updateSnapshot();
	}

	@Override
	public final void onStart(BaseEvent e) {
		player.updatePlayPause(e);
		player.updateLiveEdge(e, null);
		player.updateBandwidth(e);
		player.updateBuffering(e);
		player.updateLoading(e);
		player.updateSeekState(e);
		PlayerState.updatePlayerState(player, e, ViewProperty.READY);
		player.updateSnapshot();
	}

	@Override
	public final void onPrepared(BaseEvent e) {
		player.updatePlayPause(e);
		player.updateLiveEdge(e, null);
		player.updateBandwidth(e);
		player.updateBuffering(e);
		player.media = null;
		PlayerState.updatePlayerState(player, e, ViewProperty.BUFFERING);
		player.updateSnapshot();
	}

	@Override
	public final void onSurfaceAttached(Breadcrumb surface, TimerStatus width, BaseEvent e) {
		player.updatePlayPause(e);
		player.updateBuffering(e);
		player.media = null;
		player.updateSeekState(e);
		PlayerState.updatePlayerState(player, e, ViewProperty.ERROR);
		player.updateSnapshot();
	}

	@Override
	public final void onClose(BaseEvent e) {
		player.updatePlayPause(e);
		player.updateBuffering(e);
		PlayerState.updatePlayerState(player, e, ViewProperty.RESUME);
		player.updateSnapshot();
	}

	@Override
	public final void onEnd(BaseEvent e) {
		player.updatePlayPause(e);
		player.updateLiveEdge(e, null);
		player.updateBandwidth(e);
		player.updateBuffering(e);
		PlayerState.updatePlayerState(player, e, ViewProperty.STOP);
		player.updateSnapshot();
	}

	@Override
	public final void onSeek(BaseEvent e, long pos) {
		// A seek refreshes only duration and live edge, then the snapshot, and records no
		// ViewProperty.
		player.updateDuration(e, null);
		player.updateLiveEdge(e, null);
		player.updateSnapshot();
	}

	@Override
	public final void onRepeatModeChanged(BaseEvent e, int repeatMode) {
		// Refreshes only live edge and loading, then the snapshot; no ViewProperty is recorded for
		// this event.
		player.updateLiveEdge(e, null);
		player.updateLoading(e);
		player.updateSnapshot();
	}
}
