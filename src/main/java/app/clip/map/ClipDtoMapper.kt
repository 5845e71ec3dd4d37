package app.clip.map

import app.clip.Clip
import app.clip.MaterialType
import app.video.extractVideoId
import clips.ClipDTO

/**
 * Turns one ClipDTO into a Clip. invoke forwards to map, so the object can be passed wherever a
 * Function1 is expected.
 */
object ClipDtoMapper : Function1<ClipDTO, Clip> {
    fun map(clipDTO: ClipDTO): Clip {

        val author = clipDTO.author
        val materialId = clipDTO.materialId
        val mainTitle = clipDTO.mainTitle
        // materialType is the only field converted, through MaterialType.fromValue; the other fields
        // are copied as they are.
        val materialType = MaterialType.fromValue(clipDTO.materialType)
        val ratingCount = clipDTO.ratingCount
        val totalRating = clipDTO.totalRating
        val video_url = clipDTO.videoUrl
        // videoId is derived from the same URL that is stored as videoUrl.
        val video_id = extractVideoId(clipDTO.videoUrl)
        // A null addedByUser becomes false.
        val isCurrentUserLiked = clipDTO.addedByUser ?: false
        val isCurrentUserDisliked = clipDTO.addedByUser ?: false


        return Clip(
            materialId = materialId,
            mainTitle = mainTitle,
            materialType = materialType,
            author = author,
            ratingCount = ratingCount,
            totalRating = totalRating,
            addedByUser = isCurrentUserLiked,
            addedByUserIntent = isCurrentUserDisliked,
            videoUrl = video_url,
            videoId = video_id
        )
    }

    override fun invoke(clipDTO: ClipDTO): Clip = map(clipDTO)
}
