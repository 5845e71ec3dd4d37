/*
 * Shows one row per configured SettingsItem and opens a sub-dialog, or toggles a setting, when a
 * row is picked. updateItems reads the player's tracks, speed and adaptive config, builds
 * TwoLineItem rows and submits them to listAdapter. Each sub-dialog kind lives in a nullable
 * field, so only one of each kind is open at a time. Closing a sub-dialog clears its field and
 * refreshes the rows, and PlayerUpdateListener refreshes them on player events. The player is cast
 * to both PlayerController and AudioTrackDialogHost, so it must implement both or a row build
 * throws ClassCastException.
 */
package controls.settings

import adaptivequality.AdaptiveConfig
import adaptivequality.QualityPreset
import android.content.Context
import android.os.Bundle
import audiolabels.audioTrackLabels
import app.animation3.ControlsStateHandler
import playbackspeed.VideoFormatStub
import app.camera.PlayerController
import player.ui.QualityDialog
import player.ui.TrackDialog
import ru.x5.foodru.R
import subtitlelabels.textTrackLabel
import app.recycler.AudioTrackDialog
import app.recycler.BaseTrackDialog
import app.recycler.ItemViewHolderFactory
import app.recycler.ListItem
import app.recycler.SpeedDialog
import app.recycler.TextTrackDialog
import trackformat.qualityLabel
import videoplayer.AudioTrackDialogHost
import app.player.BasePlayer
import app.player.PlayerListener
import videoquality.VideoQuality

/**
 * items sets which rows appear and in what order; the index each row is given is its position in
 * items.
 */
class SettingsDialog(
    context: Context, player: BasePlayer, private val allowAudioOnly: Boolean, private val theme: ControlsStateHandler, private val items: List<SettingsItem>
) : BaseTrackDialog(context, player) {
    companion object {
        /**
         * The reduced quality that the traffic-saving toggle switches to and from.
         */
        private val DEFAULT_QUALITY = VideoQuality._480p
        private val DEFAULT_ITEMS = listOf(Quality, Subtitles, Audio, Speed)
    }

    /**
     * Each of these fields holds the open sub-dialog of its kind, or null; a non-null value blocks
     * a second copy from opening.
     */
    private var trackDialog: TrackDialog? = null
    private var qualityDialog: QualityDialog? = null
    private var subtitlesDialog: TextTrackDialog? = null
    private var audioDialog: AudioTrackDialog? = null
    private var speedDialog: SpeedDialog? = null
    /**
     * Handed to the base class through getListener; every callback it receives leads back to
     * updateItems.
     */
    private val playerListener = PlayerUpdateListener(this)
    /**
     * Each row's holder routes its click to onItemSelected.
     */
    private val adapter2 = ItemViewHolderFactory { parent -> TwoLineItemViewHolder(parent, ::onItemSelected) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First fill of the rows, once the base dialog is set up.
        updateItems()
    }

    /**
     * Dismissing a sub-dialog fires its dismiss listener, so each open one also clears its field
     * and triggers updateItems.
     */
    override fun onStop() {
        super.onStop()
        trackDialog?.dismiss()
        qualityDialog?.dismiss()
        subtitlesDialog?.dismiss()
        audioDialog?.dismiss()
        speedDialog?.dismiss()
    }

    override fun getAdapter(): ItemViewHolderFactory {
        return adapter2
    }

    override fun getListener(): PlayerListener {
        return playerListener
    }

    override fun onItemSelected(item: ListItem) {
        // Rows are expected to be Item instances; any other ListItem throws ClassCastException
        // here.
        item as Item
        // Quality opens the track picker, while a ProductItem row opens the quality preset picker.
        when (item.settingsItem) {
            Quality -> {
                if (trackDialog == null) {
                    trackDialog = TrackDialog(context, player, theme)
                    // Clearing the field lets the row open a fresh dialog next time, and the
                    // refresh shows whatever was picked.
                    trackDialog!!.setOnDismissListener {
                        trackDialog = null
                        updateItems()
                    }
                    trackDialog!!.show()
                }
            }

            is ProductItem -> {
                if (qualityDialog == null) {
                    qualityDialog = QualityDialog(context, player, theme)
                    qualityDialog!!.setOnDismissListener {
                        qualityDialog = null
                        updateItems()
                    }
                    qualityDialog!!.show()
                }
            }

            Subtitles -> {
                if (subtitlesDialog == null) {
                    subtitlesDialog = TextTrackDialog(context, player)
                    subtitlesDialog!!.setOnDismissListener {
                        subtitlesDialog = null
                        updateItems()
                    }
                    subtitlesDialog!!.show()
                }
            }

            Audio -> {
                if (audioDialog == null) {
                    audioDialog = AudioTrackDialog(context, player)
                    audioDialog!!.setOnDismissListener {
                        audioDialog = null
                        updateItems()
                    }
                    audioDialog!!.show()
                }
            }

            Speed -> {
                if (speedDialog == null) {
                    speedDialog = SpeedDialog(context, player)
                    // Only the speed dialog is given the controls state handler.
                    speedDialog!!.playerListener = theme
                    speedDialog!!.setOnDismissListener {
                        speedDialog = null
                        updateItems()
                    }
                    speedDialog!!.show()
                }
            }

            TrafficSaving -> {
                // Toggle without a sub-dialog: a quality of _480p switches to
                // AdaptiveConfig.DEFAULT.quality, and any other quality switches to _480p. copy
                // keeps the other config fields unchanged.
                val adaptiveConfig = (player as AudioTrackDialogHost).adaptiveConfig
                val quality = if (adaptiveConfig.quality == DEFAULT_QUALITY) {
                    AdaptiveConfig.DEFAULT.quality
                } else {
                    DEFAULT_QUALITY
                }
                (player as AudioTrackDialogHost).setState(adaptiveConfig.copy(quality = quality))
                // No dismiss listener fires on this path, so the rows are refreshed directly.
                updateItems()
            }

            else -> {
                // Any SettingsItem without a branch here fails loudly.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Builds a quality row. With no entries in controller.tracks but some audio tracks, it returns
     * a disabled Quality row with the audio-only text, whatever settingsItem was passed.
     */
    fun createItem(index: Int, settingsItem: SettingsItem): TwoLineItem {
        var drawable: Int? = R.drawable.one_video_icon_settings_outline_28
        val controller = player as PlayerController
        val list = controller.tracks
        if (list.isEmpty() && controller.selector.audioTracks.isNotEmpty()) {
            return TwoLineItem(index, false, Quality, drawable, context.getString(R.string.one_video_playback_quality), context.getString(R.string.one_video_playback_quality_audio_only))
        }
        val string = context.getString(R.string.one_video_playback_quality)
        val s: String
        // ProductItem text is "<mode> · <format label>". The mode is "other" when selector.output
        // is set. Otherwise it is low or high only when both mode and quality match that
        // QualityPreset, and auto in every other case.
        if (settingsItem is ProductItem) {
            val isHTTPStreaming = controller.selector.output != null
            val low =
                if (!isHTTPStreaming) (player as AudioTrackDialogHost).adaptiveConfig.mode == QualityPreset.LOW.mode && (player as AudioTrackDialogHost).adaptiveConfig.quality == QualityPreset.LOW.quality else false
            val high =
                if (!isHTTPStreaming) (player as AudioTrackDialogHost).adaptiveConfig.mode == QualityPreset.HIGH.mode && (player as AudioTrackDialogHost).adaptiveConfig.quality == QualityPreset.HIGH.quality else false
            val formatAudioTrack = controller.selector.formatAudioTrack
            s = "${
                context.getString(
                    if (isHTTPStreaming) {
                        R.string.one_video_quality_extend_other
                    } else {
                        if (low) R.string.one_video_quality_extend_low
                        else if (high) R.string.one_video_quality_extend_high
                        else R.string.one_video_quality_extend_auto
                    }
                )
            } · ${qualityLabel(formatAudioTrack, context)}"
        } else {
            // Quality text: in auto mode (adaptive, two or more tracks, no output) it shows the
            // label for null. If a current format is known, that format's label follows in
            // parentheses, e.g. "<auto label> (<format label>)".
            val selectedAudio = controller.selector.output
            val formatAudioTrack = controller.selector.formatAudioTrack
            val isAuto = controller.selector.adaptive
                    && controller.tracks.size > 1
                    && selectedAudio == null
            s = "${qualityLabel(if (isAuto) null else formatAudioTrack, context)}${
                if (isAuto && formatAudioTrack != null) " (${
                    qualityLabel(formatAudioTrack, context)
                })" else ""
            }"
        }
        // With zero or one track there is nothing to choose, so the row is disabled.
        val enabled = list.size > 1
        return TwoLineItem(index, enabled, settingsItem, drawable, string, s)
    }

    /**
     * Rebuilds every row from the current player state in the order of items. Rows that produce
     * null are left out, so the indices can have gaps.
     */
    fun updateItems() {
        val listItems = buildList {
            items.forEachIndexed { i, settingsItem ->
                val item = when (settingsItem) {
                    Quality -> {
                        createItem(i, settingsItem)
                    }

                    is ProductItem -> {
                        createItem(i, settingsItem)
                    }

                    Subtitles -> {
                        val controller = player as PlayerController
                        val textTracks = controller.selector.textTracks
                        val string: String = when {
                            // With no subtitle tracks the row shows "none" and is disabled.
                            // Otherwise it shows the selected track's label, or "off" when nothing
                            // is selected or the track has no label.
                            textTracks.isEmpty() -> context.getString(R.string.one_video_playback_subtitles_none)
                            else -> {
                                val textTrack = controller.selector.textTrack
                                if (textTrack != null) {
                                    textTrackLabel(textTrack) ?: context.getString(R.string.one_video_playback_subtitles_off)
                                } else {
                                    context.getString(R.string.one_video_playback_subtitles_off)
                                }
                            }
                        }
                        TwoLineItem(i, textTracks.isNotEmpty(), Subtitles, R.drawable.one_video_icon_subtitles_outline_28, context.getString(R.string.one_video_playback_subtitles), string)
                    }

                    // The audio row appears only when there are two or more audio tracks,
                    // selector.videoTrack matches one of them by id, and audioTrackLabels has an
                    // entry for that id. Otherwise the row is omitted. When shown, it is always
                    // enabled.
                    Audio -> {
                        val selector = (player as PlayerController).selector
                        val selectedTrack = selector.videoTrack
                        val list = selector.audioTracks.takeIf { it.size > 1 }
                        val chosenTrack = selectedTrack?.let { selected -> list?.find { it.id == selected.id } }
                        when (val s = list?.let { tracks -> chosenTrack?.let { audioTrackLabels(context, tracks)[it.id] } }) {
                            null -> null
                            else -> {
                                TwoLineItem(i, true, Audio, R.drawable.one_video_icon_playlist_outline_28, context.getString(R.string.one_video_playback_audio), s)
                            }
                        }
                    }

                    Speed -> {
                        val currentSpeed = (player as AudioTrackDialogHost).playbackSpeed
                        // 1.0 shows the "normal" string; whole speeds drop the decimal (2.0 gives
                        // "2") and others print as-is (1.5 gives "1.5").
                        val text = if (currentSpeed == 1.0f) {
                            context.getString(R.string.one_video_playback_speed_normal)
                        } else {
                            val intValue = currentSpeed.toInt()
                            (if (currentSpeed - intValue == 0.0f) "$intValue" else "$currentSpeed")
                        }
                        // Speed can be changed only when speedState is non-null, is not a
                        // VideoFormatStub and is not locked. A null, stub or locked state disables
                        // the row.
                        val enabled = with(player as PlayerController) {
                            when (val speedState = speedState) {
                                is VideoFormatStub -> {
                                    this.speedState
                                    false
                                }

                                else -> {
                                    if (speedState?.locked != true && speedState != null) {
                                        PlayerController.PLAYBACK_SPEEDS
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }
                        }
                        TwoLineItem(i, enabled, Speed, R.drawable.one_video_icon_play_speed_outline_28, context.getString(R.string.one_video_playback_speed), text)
                    }

                    TrafficSaving -> {
                        // Text reads "disabled" while quality equals the default config's quality,
                        // otherwise "enabled". Like the quality rows, it is enabled only with two
                        // or more tracks.
                        val disabled = (player as AudioTrackDialogHost).adaptiveConfig.quality == AdaptiveConfig.DEFAULT.quality
                        val controller = player as PlayerController
                        val tracks = controller.tracks
                        val enabled = tracks.size > 1
                        TwoLineItem(i, enabled, TrafficSaving, R.drawable.one_video_icon_smartphone_outline_28, context.getString(R.string.one_video_traffic_saving), context.getString(if (disabled) R.string.one_video_traffic_saving_disabled else R.string.one_video_traffic_saving_enabled))
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                // Null rows, which come only from the audio branch, are skipped here.
                item?.let(::add)
            }
        }
        // The whole list is rebuilt and resubmitted on every call instead of being patched in
        // place.
        listAdapter.submitList(listItems)
    }
}
