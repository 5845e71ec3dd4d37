/*
 * Groups four video analytics values into one data class whose equality compares all four.
 */
package app.video

import app.analytics2.VideoEvent

data class VideoAnalyticsParams(
    val placement: VideoEvent.PlacementType,
    val videoId: VideoEvent.VideoId,
    val screenClass: VideoEvent.ScreenClass,
    val materialTypeWithId: VideoEvent.MaterialTypeWithId,
)
