/*
 * Keeps video, audio and text track lists in step with the player's track and format callbacks,
 * and reports changes to a bound dispatcher. z rebuilds all three lists from a v0_2 snapshot and
 * notifies when the selected audio or text id changes. l and r store the playing format and
 * resolve it against those lists. Since l or r can arrive before the lists exist, z replays a
 * stored format once they are built. selectAudioTrack writes a group override into trackParams and
 * remembers the requested level, which each later z call tries to restore.
 */
package playback.tracks

import android.content.Context
import app.camera.PlayerController
import app.format.FormatInfo
import app.player.PlayerEventDispatcher
import app.player.track.VideoTrack as BaseVideoTrack
import app.quality.TrackKey
import app.selection.TrackParams
import com.google.android.gms.internal.measurement.b4_2
import kotlin.math.abs
import app.sort.j_2
import app.sort.k_2
import o6.h0_2
import o6.n_2
import o6.q0_2
import o6.u0_2
import o6.v0_2
import app.work.a_2
import app.work.b_2

internal class TrackSelector(
    context: Context,
    private val trackParams: TrackParams,
    option: Int
) : h0_2, b_2 {
    /**
     * Controller and dispatcher used for every notification; while null, state still updates but
     * nothing is reported.
     */
    var binding: Pair<PlayerController, PlayerEventDispatcher>? = null
    /**
     * Track whose group held the last format reported through r, rebuilt on each match, null when
     * nothing matches.
     */
    private var videoTrack : VideoTrack? = null
    /**
     * Audio track at the first override index stored for the audio group in trackParams, found
     * during z.
     */
    private var selectedAudio: AudioTrack? = null
    /**
     * Audio track matching the last format reported through l, kept apart from selectedAudio,
     * which follows the override.
     */
    private var formatAudioTrack: AudioTrack? = null
    /**
     * Text track whose first format the snapshot marks as selected.
     */
    private var selectedText: TextTrack? = null

    /* package */ var adaptive: Boolean = false
        private set
    val videoTracks: List<VideoTrack> get() = mutVideoTracks
    private val mutVideoTracks: ArrayList<VideoTrack> = ArrayList()

    /* package */ val audioTracks: MutableList<AudioTrack> = mutableListOf()
    /* package */ val textTracks: MutableList<TextTrack> =mutableListOf()

    /**
     * Level last requested through selectAudioTrack; z keeps steering the selection toward it, and
     * reset does not clear it.
     */
    private var pendingKey: TrackKey? = null
    // format id --> id of the track group containing it
    private val variantIdToEntityId: MutableMap<String, String> = mutableMapOf()
    /**
     * Last formats from l and r, kept so z can resolve them once track lists exist.
     */
    private var audioFormat: n_2? = null
    private var videoFormat: n_2? = null

    override fun l(
        eventTime: a_2,format: n_2,
    ) {
        // Stored before resolving so z can retry if the audio list is still empty.
        audioFormat = format
        updateAudioFormat(format)
    }

    override fun r(
        eventTime: a_2,format: n_2,
    ) {
        // Stored before resolving so z can retry if the video list is still empty.
        videoFormat = format
        updateVideoFormat(format)
    }
    /* package */ fun reset() {
        // Clears lists and current selections without notifying the dispatcher; pendingKey and
        // variantIdToEntityId stay as they are.
        mutVideoTracks.clear()
        audioTracks.clear()
        textTracks.clear()
        videoTrack = null
        videoFormat = null
        selectedAudio = null
        formatAudioTrack = null
        audioFormat = null
        selectedText = null
        adaptive = false
    }

    /* package */ fun selectAudioTrack(track: BaseVideoTrack): Boolean {
        // Matches by id only; an id absent from the current list returns false and leaves
        // trackParams untouched.
        val found = audioTracks.find { it.id == track.id }
        if (found != null) {
            // Remember the requested level so it can be reapplied when the tracks change
            pendingKey = track.getVideoFormat().getLevel()
            // Copies the current params into a builder, adds the override for the found group and
            // index, then commits the rebuilt params.
            val builder = j_2(trackParams.f())
            builder.setOverride(found.exoTrack)
            trackParams.c(k_2(builder))
            return true
        }
        return false
    }

    private fun updateVideoFormat(n: n_2) {
        val video = b4_2.O(n)
        // Maps the format's id to the id of the group that held it, as recorded by z; an unknown
        // id gives null and so no match.
        val varId = variantIdToEntityId[video.id]
        val prev = videoTrack
        var curr: VideoTrack? = null
        val exists = mutVideoTracks.find {it.id == varId}
        if (exists != null) {
            // A fresh VideoTrack is built on every match so the listener sees the current format,
            // which means the identity check below fires on each matching call.
            curr = VideoTrack(
                exists.exoTrack,
                exists.id,
                video
            )
        }
        if (curr !== prev) {
            videoTrack = curr
            binding?.let {
                it.second.onVideoTrackChanged(it.first, curr)
            }
        }
    }

    private fun updateAudioFormat(n: n_2) {
        val f1 = b4_2.S(n)
        val prev = formatAudioTrack
        var update: AudioTrack? = null
        // Audio ids come from p6.b_2.G of the format, the same function z uses when building the
        // list.
        val exist = audioTracks.find { it.id  == p6.b_2.G(f1)}
        if (exist != null) {
            // Keeps the list entry's selected flag but swaps in the reported format.
            update = AudioTrack(
                exist.exoTrack,
                exist.id,
                f1,
                exist.selected
            )
        }
        if (update !== prev) {
            formatAudioTrack = update
            binding?.let {
                it.second.onAudioTrackChanged(it.first, update)
            }
        }
    }

    /**
     * Rebuilds every list from the snapshot, replays stored formats, reports selection changes,
     * then reapplies pendingKey.
     */
    override fun z(tracks: v0_2) {
        val prevAudioTrack = selectedAudio
        val prevTextTrack = selectedText
        mutVideoTracks.clear()
        audioTracks.clear()
        textTracks.clear()
        selectedAudio = null
        selectedText = null
        var variantList: MutableList<u0_2> = ArrayList()
        var textList: MutableList<u0_2> = ArrayList()
        var audioTrack: u0_2? = null
        for (u in tracks.a) {
            // Groups with b.c of 1 go to the video list and 3 to text; for 2, only the first group
            // whose a() is true is kept, and other values are ignored.
            when (u.b.c) {
                1 -> variantList.add(u)
                2 -> if (u.a() && audioTrack == null) {
                    audioTrack = u
                }
                3 -> textList.add(u)
            }
        }
        if (variantList.isNotEmpty()) {
            // The id map is rebuilt only when the snapshot has video groups.
            variantIdToEntityId.clear()
            var selectedFormatId: String? = null
            // Takes n of the first format marked in e within any group whose a() is true; without
            // one, no video tracks are built.
            loop@for (variant in variantList) {
                if (!variant.a()) continue
                for (i in 0 until variant.a) {
                    if (variant.e[i]) {
                        selectedFormatId = variant.b.d[i].n
                        break@loop
                    }
                }
            }
            if (selectedFormatId != null) {
                for (variant in variantList) {
                    val tg = variant.b
                    val containerEntityId = tg.b
                    val indices = ArrayList<Int>()
                    var videoFormat: FormatInfo? = null
                    for (j in 0 until variant.a) {
                        val format = tg.d[j]
                        val f = b4_2.O(format)
                        // Formats from every group matching the selected id are collected; if
                        // indices 1 and 3 of a group match, it yields one VideoTrack with indices
                        // [1, 3], id tg.b and the format from index 1.
                        if (f.formatId == selectedFormatId) {
                            variantIdToEntityId[f.id] = containerEntityId
                            indices.add(j)
                            if (videoFormat == null) {
                                videoFormat = FormatInfo(
                                    null,
                                    format.n,
                                    format.k,
                                    -1,
                                    -1,
                                    -1,
                                    format.b,
                                    format.d
                                )
                            }
                        }
                    }
                    if (indices.isNotEmpty()) {
                        val exoTrack = TrackGroupSelection(tg, indices)
                        val captured = VideoTrack(exoTrack, containerEntityId, videoFormat!!)
                        mutVideoTracks.add(captured)
                    }
                }
            }
            // Reads the field, not the loop-local videoFormat; a format reported by r earlier is
            // resolved here if no track is set yet.
            val curr = videoFormat
            if (videoTrack == null ) {
                if (curr != null) {
                    updateVideoFormat(curr)
                }
            }
        } else if (videoTrack != null) {
            // No video groups in the snapshot, so the old track is dropped and the listener told
            // once.
            videoTrack = null
            videoFormat = null
            binding?.let {
                it.second.onVideoTrackChanged(it.first, null)
            }
        }
        if (audioTrack != null) {
            adaptive = audioTrack.c
            val tg = audioTrack.b
            val overrides = trackParams.f().r
            // First index of the override stored for this group, or -1 when there is none or it
            // lists no indices.
            val preferredIndex = overrides[tg]?.takeIf {
                it.b.isNotEmpty()
            }?.b?.get(0) ?: -1
            val tracks = ArrayList<AudioTrack>()
            var videoFormatId: String? = null
            for (j in 0 until audioTrack.a) {
                // Only entries whose d value is 4 and whose level lies within levelRange.first,
                // bounds included, become tracks.
                if (audioTrack.d[j] != 4) continue
                val fmt = tg.d[j]
                val format = b4_2.S(fmt)
                val range = trackParams.levelRange.first
                if (format.getLevel() < range.min || format.getLevel() > range.max) continue
                val exoTrack = TrackGroupSelection(tg, listOf(j))
                val testId = p6.b_2.G(format)
                val track = AudioTrack(exoTrack, testId, format, audioTrack.e[j])
                tracks.add(track)
                // Set from the unfiltered list, before the format id filter below.
                if (j == preferredIndex) selectedAudio = track
                // The format id of the first entry marked in e decides which tracks are kept; if
                // none is marked, audioTracks stays empty.
                if (audioTrack.e[j] && videoFormatId == null) {
                    videoFormatId = format.formatId
                }
            }
            if (videoFormatId != null) {
                // Keep only the tracks sharing the format id of the selected track
                val filtered = tracks.filter {
                    it.getVideoFormat().formatId == videoFormatId
                }
                audioTracks.addAll(filtered)
                if (audioTracks.size > 1) {
                    // Highest level first; this order also breaks ties in the nearest-level search
                    // at the end.
                    audioTracks.sortWith(compareByDescending { it.getVideoFormat().getLevel() })
                }
            }

            // Reads the field; a format from l that arrived before the list existed is resolved
            // now.
            val curr = audioFormat

            if (formatAudioTrack == null) {
                if (curr != null) {
                    updateAudioFormat(curr)
                }
            }
        } else if (formatAudioTrack != null) {
            // No audio group in the snapshot, so the old track is dropped and the listener told
            // once.
            formatAudioTrack = null
            audioFormat = null
            binding?.let {
                it.second.onAudioTrackChanged(it.first, null)
            }
        }

        // Only the first format of each text group is exposed
        for (text in textList) {
            val tg = text.b
            val containerEntityId = tg.b
            // Empty groups are skipped; the track id is the group's b and it is selected when e[0]
            // is set.
            if (text.a > 0) {
                val format = tg.d[0]
                val textFormat = b4_2.R(format)
                val exoTrack = TrackGroupSelection(tg, listOf(0))
                val track = TextTrack(exoTrack, containerEntityId, textFormat)
                textTracks.add(track)
                if (text.e[0]) selectedText = track

            }
        }

        binding?.let {
            val controller = it.first
            val dispatcher = it.second
            // Compared by id, so rebuilding an equal track does not re-fire, while a change to or
            // from null does.
            if (selectedAudio?.id != prevAudioTrack?.id) {
                dispatcher.onAudioTrackSelected(controller, selectedAudio)
            }
            if (selectedText?.id != prevTextTrack?.id) {
                dispatcher.onTextTrackSelected(controller, selectedText, selectedText?.autoSelect == true)
            }
        }
        // Reapply the requested level by selecting the closest available audio track
        val key = pendingKey
        // Nothing happens when the selected audio already has the requested level or no audio
        // tracks are available.
        if (key != null && key != selectedAudio?.getVideoFormat()?.getLevel()) {
            if (audioTracks.isNotEmpty()) {
                // Smallest ordinal distance wins; key ordinal 2 against ordinals 4, 3, 1 gives
                // distances 2, 1, 1, and the stable sort keeps the first tied one, ordinal 3.
                val candidate = audioTracks.sortedWith(
                    compareBy<AudioTrack> {
                        abs(it.getVideoFormat().getLevel().ordinal - key.ordinal)
                    }).first()
                selectAudioTrack(candidate)
                // selectAudioTrack stored the candidate's level, so the original request is put
                // back to keep aiming at it on later calls.
                pendingKey = key
            }
        }
    }

    companion object {
        /**
         * Builds a q0_2 from the selection's group and indices, calls the builder's a with the
         * group's c, then stores the override in r keyed by that group.
         */
        fun j_2.setOverride(selection: TrackGroupSelection) {
            val override = q0_2(selection.group, selection.indices)
            val group = override.a
            a(group.c)
            r.put(group, override)
        }
    }
}
