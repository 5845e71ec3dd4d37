/*
 * Callback interface for player events; several task classes in this package call it on each
 * listener of a PlayerEventDispatcher, one method per event kind. Every method except
 * onSurfaceAttached takes the BaseEvent source as its first argument, and onSurfaceAttached takes
 * it last, after the surface and its media settings.
 */
package app.player;

import app.player.cues.CueList;
import app.player.settings.MediaSettings;
import app.player.settings.TrackSelection;
import app.player.track.MediaTrack;
import app.player.track.TextTrack;
import app.player.track.VideoTrack;
import app.player.view.PlayerSurface;

public interface PlayerListener {
    void onMediaMetadata(BaseEvent player, MediaTrack mediaMetadata);
    void onTrackSelection(BaseEvent player, TimelineChangeReason reason, TrackSelection trackSelectionParameters, TrackSelection trackSelectionParameters2);

    /**
     * FloatEventTask in mode 0 calls this with its float value.
     */
    void onVolumeChanged(BaseEvent player, float volume);
    void onPlayWhenReady(BaseEvent player, boolean value);
    void onIsPlayingChanged(BaseEvent player, boolean value);
    void onPlaybackStateChanged(BaseEvent player);
    void onRepeatModeChanged(BaseEvent player, int repeatMode);

    void onSeekStart(final BaseEvent player);
    void onStart(BaseEvent player);
    void onPause(BaseEvent player);
    void onStopped(BaseEvent player);
    void onEnd(BaseEvent player);
    void onBuffering(BaseEvent player);
    void onLoading(BaseEvent player);
    /**
     * PositionTask calls this with its stored long position.
     */
    void onSeek(BaseEvent player, long position);
    void onPrepared(BaseEvent player);
    void onReset(BaseEvent player);
    void onClose(BaseEvent player);

    void onMediaItemTransition(BaseEvent player, TextTrack mediaItem, boolean b);
    void onCues(BaseEvent player, CueList cues);
    void onSurfaceAttached(PlayerSurface surface, MediaSettings mediaSettings, BaseEvent player);
    void onPositionDiscontinuity(BaseEvent player, PlaybackState newPlayerState, PlaybackState oldPlayerState);
    /**
     * RepeatModeTask in any non-zero mode always passes MaterialItem.ALL here.
     */
    void onRepeatModeSet(BaseEvent player, MaterialItem mode);


    /**
     * FloatEventTask calls this for any mode other than 0, after casting the player to BasePlayer.
     */
    void onPlaybackSpeed(BaseEvent player, float speed);
    void onMediaSourceAdded(BaseEvent player, VideoTrack track);
    void onMediaSource(BaseEvent player, VideoTrack track);
}
