/*
 * Pushes each new cue group, converted by c_2.t0, to every render listener of the player, as the
 * READY branch of PlayerEventListener does for the current cues.
 */
package app.camera

import com.bumptech.glide.c_2

import app.media.PlayerListener
import app.text.CueGroup

internal class SubtitleCueListener(private val player: PlayerController) : PlayerListener {
    override fun onCues(cueGroup: CueGroup) {
        val renderItems = c_2.t0(cueGroup)
        for (listener in player.renderListeners) {
            listener.source.setRenderItems(renderItems)
        }
    }
}
