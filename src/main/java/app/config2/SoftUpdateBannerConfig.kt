package app.config2

/**
 * Это конфиг для баннера "Есть новая версия приложения"
 */
data class SoftUpdateBannerConfig(
    val active: Boolean,
    override val image: String,
    override val title: String,
    override val description: String,
    val linkUrl: String,
    val id: String,
    override val buttonText: String?,
): Banner(
    isActive = active,
    image = image,
    title = title,
    description = description,
    linkUrl = linkUrl,
    id = id,
    buttonText = buttonText,
)
