package app.config2

/**
 * Это конфиг для баннера "Есть новая версия приложения"
 */
data class SoftUpdateBannerConfig(
    override val active: Boolean,
    override val image: String,
    override val title: String,
    override val description: String,
    override val linkUrl: String,
    override val id: String,
    val buttonText: String?,
): Banner(
    active = active,
    image = image,
    title = title,
    description = description,
    linkUrl = linkUrl,
    id = id,
)
