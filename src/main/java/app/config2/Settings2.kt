package app.config2

/**
 * The app-update settings of the remote config (MarketUpdateDTO of the store the app came from).
 */
class Settings2(
    val softUpdate: UpdateDetail?,
    val forceUpdate: UpdateDetail?,
)

/**
 * One update level (DetailUpdateDTO): the version it asks for, the sheet texts and how many
 * times the sheet may be shown for that version.
 */
class UpdateDetail(
    val version: String?,
    val title: String?,
    val description: String?,
    val buttonText: String?,
    val cancelText: String?,
    val maxShowCount: Int?,
)
