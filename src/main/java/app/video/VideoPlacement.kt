package app.video

/**
 * Where a video player sits: as a material's cover (VideoHeader) or embedded in its markup
 * (EmbedEvmeVioView). Parcelled by name in VideoIdentifier.
 */
enum class VideoPlacement { COVER, EMBED }
