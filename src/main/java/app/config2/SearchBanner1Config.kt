package app.config2

/**
 * это конфиг для баннера поиска
 */
data class SearchBanner1Config(
    override val active: Boolean,
    override val image: String,
    override val title: String,
    override val description: String,
    override val linkUrl: String,
    override val id: String,
): Banner(
    active = active,
    image = image,
    title = title,
    description = description,
    linkUrl = linkUrl,
    id = id
)
