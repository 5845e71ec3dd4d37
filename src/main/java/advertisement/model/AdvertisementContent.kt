/*
 * Groups an ad's optional title with its size, button and warning models.
 */
package advertisement.model

class AdvertisementContent(
    val title: String?,
    val type: AdvertisementSize,
    val button: ActionModel,
    val warning: WarningModel
)
