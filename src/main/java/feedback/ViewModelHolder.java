/*
 * Holds a single TrackGroupSelection under the name viewModel, set once at construction.
 */
package feedback;

import playback.tracks.TrackGroupSelection;

public final class ViewModelHolder {

    public final TrackGroupSelection viewModel;

    public ViewModelHolder(TrackGroupSelection viewModel) {
        this.viewModel = viewModel;
    }

}
