package app.valsarel

/** One weekday tab of the weekly menu (name capitalized, from the config's MenuDayConfig). */
data class MenuDay(
    val name: String,
    val isSelected: Boolean,
    val urlPart: String,
    val maxPerPage: Int
)
