package app.converter

import app.article.VideoCover
import content.models.VideoCoverDTO

/**
 * The recipe's video cover: a missing video URL becomes an empty string.
 */
object VideoCoverMapper : (VideoCoverDTO) -> VideoCover {
    override fun invoke(videoCover: VideoCoverDTO): VideoCover {
        return VideoCover(
            videoId = videoCover.videoId,
            videoUrl = videoCover.videoUrl.orEmpty(),
        )
    }
}
