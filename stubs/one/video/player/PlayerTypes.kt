// Stand-in for the One Video player SDK's value types (one.video.player; no registry serves it), as app/video/VideoAnalyticsTracker.kt uses them.
package one.video.player

enum class PlaybackState { IDLE, BUFFERING, PLAYING, PAUSED, ENDED, ERROR }

enum class RepeatMode { OFF, ALL }

/** Why the playing position moved. */
enum class TimelineChangeReason { UNKNOWN, SEEK }

/** A position in the playing item, in milliseconds. */
class PlayerPosition(val positionMs: Long)

class MediaMetadata

class TextTrack

class VideoTrack

/** The view the video is drawn on. */
class SurfaceTarget

class SurfaceSize(val width: Int, val height: Int)

class AdaptiveTrackSelectionConfig
