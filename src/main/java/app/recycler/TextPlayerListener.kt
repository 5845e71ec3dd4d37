/*
 * Refreshes the text track dialog when the media item changes and when the player leaves BUFFERING
 * for PLAYING or PAUSED. All other state changes are ignored.
 */
package app.recycler

import app.player.BaseEvent
import app.player.PlayerState
import app.player.PlayerEventListener
import app.player.track.TextTrack

class TextPlayerListener(val dialog: TextTrackDialog) :
        PlayerEventListener {

    override fun onPositionDiscontinuity(event: BaseEvent, oldState: PlayerState, newState: PlayerState) {
        if (oldState == PlayerState.BUFFERING && (newState == PlayerState.PLAYING || newState == PlayerState.PAUSED)) {
            dialog.populateItems()
        }
    }

    override fun onMediaItemTransition(event: BaseEvent, mediaItem: TextTrack, flag: Boolean) {
        dialog.populateItems()
    }
}
