package advertisement.model

/**
 * The ad's warning, mapped from WarningDTO; every field is null when the ad has no warning.
 */
class WarningModel(
    val text: String?,
    val linkUrl: String?,
    val textUrl: String?
)
