/*
 * Groups the views of one video-controls layout into a single object, with the SimpleControlsView
 * as its root. The caller supplies the views up front through the constructor, which only assigns
 * them to public final fields. Nothing is looked up, inflated or checked here, so a null argument
 * is stored as it is. Once built, the references cannot change and are exposed directly, with
 * getRoot as the sole method.
 */
package controls2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import one.video.controls.view.CastTextView;
import one.video.controls.view.PlayPauseButtonView;
import one.video.controls.view.ProgressView;
import one.video.controls.view.SoundOnlyView;
import one.video.controls.view.VideoSeekTimeView;
import one.video.controls.view.VideoTimeView;
import one.video.controls.view.faskseek.FastSeekView;
import one.video.controls.view.seekbar.SeekBarViewContainer;
import one.video.controls.view.seekbar.extend.CancelExtendSeekBarView;
import one.video.controls.view.seekbar.extend.ExtendSeekBarView;
import one.video.controls.view.seekpreview.FullSeekPreviewLayout;
import one.video.controls.view.seekpreview.SeekPreviewLayout;
import one.video.controls20.SimpleControlsView;

public final class ControlsViewHolder implements ka.a_2  {

    public final CancelExtendSeekBarView cancelExtendSeekBar;

    public final CastTextView castText;

    /**
     * constraintRoot is held alongside controls, but getRoot returns controls, not this layout.
     */
    public final ConstraintLayout constraintRoot;

    public final VideoTimeView videoTime;

    public final View divider;

    public final AppCompatTextView durationText;

    public final ExtendSeekBarView extendSeekBar;

    public final FastSeekView fastSeek;

    public final SoundOnlyView soundOnly;

    public final LinearLayout seekRow;

    public final FrameLayout extraFrame;

    public final FrameLayout primaryFrame;

    public final AppCompatImageView primaryIcon;

    public final ProgressView progress;

    public final PlayPauseButtonView playPauseButton;

    public final FullSeekPreviewLayout fullSeekPreview;

    public final LinearLayout bottomRow;

    public final SeekPreviewLayout seekPreview;

    /**
     * timeText and statusText are both plain TextView, so swapping them in the long constructor
     * call would still compile.
     */
    public final TextView timeText;

    public final View overlayView;

    public final SeekBarViewContainer seekBarContainer;

    public final FrameLayout timeFrame;

    public final FrameLayout secondaryFrame;

    public final SimpleControlsView controls;

    public final AppCompatImageView secondaryIcon;

    public final TextView statusText;

    public final VideoSeekTimeView seekTimeView;

    public final AppCompatTextView titleText;

    /**
     * progress and progressBar share the ProgressView type, so only their constructor positions
     * tell them apart.
     */
    public final ProgressView progressBar;

    public final FrameLayout seekFrame;

    public final FrameLayout overlayFrame;

    /**
     * Parameter order runs from controls to titleText and does not follow the field order above.
     * Many neighbouring parameters share a type (FrameLayout, LinearLayout, TextView,
     * AppCompatImageView, AppCompatTextView), so passing two of them in the wrong order compiles
     * and silently wires the wrong view into a field.
     */
    public ControlsViewHolder(
        SimpleControlsView controls, PlayPauseButtonView playPauseButton,
        AppCompatImageView primaryIcon, FrameLayout primaryFrame,
        AppCompatImageView secondaryIcon, FrameLayout secondaryFrame,
        LinearLayout bottomRow, CancelExtendSeekBarView cancelExtendSeekBar,
        ProgressView progress, CastTextView castText,
        ConstraintLayout constraintRoot, AppCompatTextView durationText,
        FrameLayout extraFrame, ExtendSeekBarView extendSeekBar, LinearLayout layout,
        TextView statusText, View divider, FastSeekView fastSeek,
        TextView timeText, FrameLayout timeFrame, FullSeekPreviewLayout fullSeekPreview,
        View overlayView, FrameLayout seekFrame, LinearLayout seekRow,
        ProgressView progressBar, FrameLayout overlayFrame,
        SeekBarViewContainer seekBarContainer, SeekPreviewLayout seekPreview,
        VideoSeekTimeView seekTimeView, SoundOnlyView soundOnly,
        VideoTimeView videoTime, AppCompatTextView titleText) {
        // controls is the first constructor argument and the same object getRoot later hands out.
        this.controls = controls;
        this.cancelExtendSeekBar = cancelExtendSeekBar;
        this.castText = castText;
        this.constraintRoot = constraintRoot;
        this.divider = divider;
        this.durationText = durationText;
        this.extendSeekBar = extendSeekBar;
        this.fastSeek = fastSeek;
        this.soundOnly = soundOnly;
        this.seekRow = seekRow;
        this.extraFrame = extraFrame;
        this.primaryFrame = primaryFrame;
        this.primaryIcon = primaryIcon;
        this.progress = progress;
        this.playPauseButton = playPauseButton;
        this.fullSeekPreview = fullSeekPreview;
        this.bottomRow = bottomRow;
        this.seekPreview = seekPreview;
        this.timeText = timeText;
        this.overlayView = overlayView;
        this.seekBarContainer = seekBarContainer;
        this.timeFrame = timeFrame;
        this.secondaryFrame = secondaryFrame;
        this.secondaryIcon = secondaryIcon;
        this.statusText = statusText;
        this.seekTimeView = seekTimeView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.seekFrame = seekFrame;
        this.overlayFrame = overlayFrame;
        this.videoTime = videoTime;
    }

    /**
     * The root is whatever was passed as controls; no other view held here is involved.
     */
    @Override
    public final View getRoot() {
        return controls;
    }
}
