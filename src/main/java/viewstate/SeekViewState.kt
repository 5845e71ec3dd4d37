/*
 * Seek bar state: positions and duration as Longs, plus live and extended-seek flags.
 */
package viewstate

data class SeekViewState(
    val currentPosition: Long,
    val bufferedPosition: Long,
    val duration: Long,
    val isLive: Boolean?,
    val isExtendSeekOpened: Boolean,
    val isLiveStandardSeekEnabled: Boolean = false,
    val isLiveEdge: Boolean
) : ViewEvent
