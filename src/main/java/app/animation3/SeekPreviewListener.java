/*
 * Turns seek-bar tracking callbacks into UI events for the listener returned by
 * getUiEventsListener. Start and stop send the shared seekStarted and seekStopped instances, and
 * each progress update sends a new SeekPositionChangedEvent. Every callback does nothing when no
 * listener is set, and a set listener must be a UiEventsForwarder or the cast throws.
 */
package app.animation3;

import app.evmevio.view.UiEventsForwarder;

import is.ControlsListener;

import one.video.controls20.SimpleControlsView;

public final class SeekPreviewListener implements ControlsListener {
    public final SimpleControlsView controlsView;

    public SeekPreviewListener(SimpleControlsView simpleControlsView) {
        this.controlsView = simpleControlsView;
    }

    @Override
    public final void onStopTracking() {
        this.controlsView.getUiEventsListener();
        UiEventsListener uiEventsListener = this.controlsView.getUiEventsListener();
        if (uiEventsListener != null) {
            UiEventsForwarder forwarder = (UiEventsForwarder) uiEventsListener;
            forwarder.dispatchEvent(ControlsEvent.seekStopped);
        }
    }

    @Override
    public final void onProgressChanged(long j, boolean z) {
        this.controlsView.getUiEventsListener();
        UiEventsListener uiEventsListener = this.controlsView.getUiEventsListener();
        if (uiEventsListener != null) {
            ((UiEventsForwarder) uiEventsListener).dispatchEvent(new SeekPositionChangedEvent(j, z));
        }
    }

    @Override
    public final void onStartTracking() {
        this.controlsView.getUiEventsListener();
        UiEventsListener uiEventsListener = this.controlsView.getUiEventsListener();
        if (uiEventsListener != null) {
            UiEventsForwarder forwarder = (UiEventsForwarder) uiEventsListener;
            forwarder.dispatchEvent(ControlsEvent.seekStarted);
        }
    }
}
