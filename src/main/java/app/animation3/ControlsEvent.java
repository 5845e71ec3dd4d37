/*
 * Six shared ControlsEvent instances with no fields of their own; SeekPreviewListener sends
 * seekStarted and seekStopped to the UI events listener.
 */
package app.animation3;

import oe.UiEvent;

public final class ControlsEvent extends UiEvent {
    public static final ControlsEvent tapped = new ControlsEvent();
    public static final ControlsEvent scrolled = new ControlsEvent();
    public static final ControlsEvent dismissed = new ControlsEvent();
    public static final ControlsEvent seekStarted = new ControlsEvent();
    public static final ControlsEvent seekStopped = new ControlsEvent();
    public static final ControlsEvent reset = new ControlsEvent();
}
