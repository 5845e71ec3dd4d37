/*
 * Control-bar state as a view event: control type, playback speed and extended-seek flags.
 */
package viewstate

data class SimpleControlsViewState(
    val type: ViewProperty,
    val isExtendSeekOpened: Boolean,
    val isExtendSeekActive: Boolean,
    val playbackSpeed: SemanticsConfiguration,
    val isLiveExtendedSeekEnabled: Boolean
) : ViewEvent
