/*
 * Groups the controls view holder with a ViewAlphaController over its seek bar container, extend
 * seek bar and seek time view, together with the extend seek view size.
 */
package app.animation3;

import ru.x5.foodru.R;

import controls2.ControlsViewHolder;

public final class SeekViewBundle {
    public final ControlsViewHolder views;
    public final ViewAlphaController seekViews;
    public final float seekViewSize;

    public SeekViewBundle(ControlsViewHolder viewHolder) {
        this.views = viewHolder;
        this.seekViews = new ViewAlphaController(viewHolder.seekBarContainer, viewHolder.extendSeekBar, viewHolder.seekTimeView);
        // getDimension returns the size in pixels for the current display.
        this.seekViewSize = viewHolder.seekBarContainer.getContext().getResources().getDimension(R.dimen.one_video_extend_seek_view_size);
    }
}
