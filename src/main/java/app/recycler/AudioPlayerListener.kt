/*
 * Refreshes the audio track dialog's list when new media metadata arrives and after a position
 * discontinuity that ends buffering.
 */
package app.recycler

import app.player.BaseEvent
import app.player.PlayerState
import app.player.PlayerEventListener
import app.player.track.Track

class AudioPlayerListener(val dialog: AudioTrackDialog) :
    PlayerEventListener {

    override fun onMediaMetadata(event: BaseEvent, metadata: Track) {
        dialog.populateItems()
    }

    override fun onPositionDiscontinuity(event: BaseEvent, oldState: PlayerState, newState: PlayerState) {
        // Only a change from BUFFERING to PLAYING or PAUSED refreshes the list; a change from
        // PLAYING to PAUSED does not.
        if (oldState == PlayerState.BUFFERING &&
                (newState == PlayerState.PLAYING || newState == PlayerState.PAUSED)) {
            dialog.populateItems()
        }
    }
}
