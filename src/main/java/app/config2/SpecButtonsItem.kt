package app.config2

/**
 * это конфиг для спец кнопки, активной в диапазоне дат startDate..endDate (формат ddMMyyyy)
 */
data class SpecButtonsItem(
    val isActive: Boolean,
    val id: Int,
    val startDate: String,
    val endDate: String,
    val image: String,
    val linkUrl: String,
)
