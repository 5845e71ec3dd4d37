/*
 * Lists the speeds in PlayerController.PLAYBACK_SPEEDS and checks the current one. A tap sets that
 * speed on the player, sends PlaybackSpeedChanged to selectionListener and closes the dialog.
 */
package app.recycler

import android.content.Context
import android.os.Bundle
import app.animation3.ControlsStateHandler
import app.player.BaseEvent
import app.player.BasePlayer
import app.player.PlayerListener
import speedcontrol.SpeedBinder
import app.camera.PlayerController

class SpeedDialog(context: Context, player: BaseEvent) :
    BaseTrackDialog(context, player) {

    val playerListener = SpeedSliderListener(this)

    override val binder: ItemViewHolderFactory = SpeedBinder(this, context)

    override fun getListener(): PlayerListener {
        return playerListener
    }

    /**
     * Optional. When it is null, the speed change is applied without notifying anyone.
     */
    var selectionListener: ControlsStateHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateSpeeds((player as BasePlayer).playbackSpeed)
    }

    override fun onItemSelected(item: ListItem) {
        item as ItemPayloadScale
        val playbackSpeed = item.scale

        (player as BasePlayer).setPlaybackSpeed(playbackSpeed)
        selectionListener?.bindUiEvent(PlaybackSpeedChanged(playbackSpeed))
        dismiss()
    }

    fun populateSpeeds(selected: Float) {
        val speeds = PlayerController.PLAYBACK_SPEEDS
        val speedList = ArrayList<ListItem>(speeds.size)

        // Selection uses exact Float equality, so a current speed missing from the list leaves
        // every row unchecked.
        for (speed in speeds) {
            speedList.add(ItemPayloadScale(
                speed,
                speed == selected
            ))
        }
         adapter.submitList(speedList)
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
