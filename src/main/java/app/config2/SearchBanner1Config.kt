package app.config2

/**
 * это конфиг для баннера поиска
 */
data class SearchBanner1Config(
    val active: Boolean,
    override val image: String,
    override val title: String,
    override val description: String,
    val linkUrl: String,
    val id: String,
): Banner(
    isActive = active,
    image = image,
    title = title,
    description = description,
    linkUrl = linkUrl,
    id = id
)
