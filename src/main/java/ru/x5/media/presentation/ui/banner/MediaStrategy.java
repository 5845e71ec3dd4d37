package ru.x5.media.presentation.ui.banner;

import ru.x5.media.ad.AdModel;

/**
 * Defines the lifecycle of loading and displaying a single ad media asset into a [MediaView].
 *
 *   - [load] loads the ad media into the view.
 *   - [cancel] aborts an in-flight load.
 *   - [clear] removes loaded content from the view.
 *   - [setCornerRadius] updates the visual corner radius.
 *   - [isAttached] reports whether the strategy is currently bound to a [MediaView].
 *   - [destroy] releases resources held for the given view.
 */
public interface MediaStrategy {

    /**
     * The shimmer controller comes with each load call rather than being held by the strategy.
     */
    void load(MediaView mediaView, AdModel data, ShimmerController shimmerController);

    void cancel();

    void clear();

    /**
     * Radius comes in dp plus density, so implementations scale it themselves: 8 dp at density 2.0
     * gives 16 px.
     */
    void setCornerRadius(float cornerRadiusDp, float density);

    /**
     * Unlike clear, destroy takes the view whose resources it releases.
     */
    void destroy(MediaView mediaView);

    /**
     * True iff the strategy is currently bound to a [MediaView].
     */
    boolean isAttached();
}
