/*
 * Holds the seek bar state that SeekBarView delegates to: the action handler, two possible
 * bindings, the drag flag and the interval list for the progress drawable. Either binding can
 * supply the AppCompatSeekBar. getSeekBar and getProgress prefer seekBarBinding and fall back to
 * fallbackBinding, and with neither they return null and 0. The drawable is rebuilt only through
 * seekBarBinding.
 */
package ui.seekbar

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatSeekBar
import app.support.TaggedInstallationHandler
import playercontrols.SeekBarStyle
import seekprogress.Interval
import seekprogress.ProgressDrawable
import seekprogress.Segment
import videoaction.VideoActionHandler
import ru.x5.foodru.R
import seekbinding.FallbackBinding

class SeekBarController(
    private val view: SeekBarView,
    private val style: SeekBarStyle,
) {
    val paddingPx = view.context.resources
        .getDimension(R.dimen.one_video_seek_bar_padding)
        .toInt()

    var videoActionHandler: VideoActionHandler? = null
    var seekBarBinding: TaggedInstallationHandler? = null
    var fallbackBinding: FallbackBinding? = null

    var dragEnabled: Boolean = true

    /**
     * Reused by every updateProgressDrawable call, which clears it and adds a single interval, so
     * the drawable always gets one span covering the whole bar.
     */
    private val intervals = arrayListOf<Interval>()

    init {
        // Only in the layout editor preview is the seek bar layout inflated into the view here.
        if (view.isInEditMode) {
            TaggedInstallationHandler.inflateSeekBarView(LayoutInflater.from(view.context), view)
        }
    }

    fun updateProgressDrawable() {
        val spannerIntervals = intervals.apply {
            clear()
            add(Interval(start = 0f, end = 1f))
        }

        val binding = seekBarBinding
        // Without seekBarBinding nothing is installed, even if fallbackBinding holds a seek bar.
        if (binding != null) {
            val seekBar = binding.second as AppCompatSeekBar
            seekBar.progressDrawable = ProgressDrawable(
                spannerIntervals,
                Segment(
                    style.progressHeight,
                    style.thumbHeight,
                    style.progressActiveColor,
                ),
                Segment(
                    style.progressHeight,
                    style.thumbHeight,
                    style.bufferingColor,
                ),
                Segment(
                    style.progressHeight,
                    style.thumbHeight,
                    style.progressInactiveColor,
                ),
                seekBar.context.resources
                    .getDimension(R.dimen.one_video_seek_view_progress_interval_min_width),
                seekBar.context.resources
                    .getDimension(R.dimen.one_video_seek_view_progress_interval_margin),
            )
        }
    }

    fun getProgress(): Long {
        val seekBar = getSeekBar() ?: return 0L
        return when {
            seekBarBinding != null -> seekBar.progress.toLong()
            // Measured from the end: progress 30 with max 100 returns -70, and any progress up to
            // max gives zero or less.
            fallbackBinding != null -> (seekBar.progress - seekBar.max).toLong()
            else -> 0L
        }
    }

    fun getSeekBar(): AppCompatSeekBar? {
        return (seekBarBinding?.second as AppCompatSeekBar?)
            ?: fallbackBinding?.seekBar as AppCompatSeekBar?
    }
}
