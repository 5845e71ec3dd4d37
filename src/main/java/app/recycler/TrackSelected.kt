/*
 * Event value carrying an optional VideoTrack. Equality compares the tracks with equals, and a
 * null track hashes to 0, so two events without a track are equal.
 */
package app.recycler

import app.player.track.VideoTrack
import app.util3.AppUtils2

class TrackSelected(val videoTrack: VideoTrack?): AppUtils2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackSelected) return false
        if (videoTrack != other.videoTrack) return false
        return true
    }
    override fun hashCode(): Int {
        return videoTrack?.hashCode() ?: 0
    }
    override fun toString(): String {
        return "TrackSelected(videoTrack=$videoTrack)"
    }
}
