/*
 * Converts an AdvertisementDTO into AdvertisementContent, usable directly or as a function object
 * through invoke. A null id becomes an empty string. Any type other than "large" after trimming,
 * null included, gives SMALL, and an unknown or absent action type gives a null ActionType.
 * Warning and action fields are copied as they are, so a missing warning or action still yields
 * models, with null fields.
 */
package app.nativead

import advertisement.model.ActionModel
import advertisement.model.ActionType
import advertisement.model.AdvertisementContent
import advertisement.model.AdvertisementDTO
import advertisement.model.AdvertisementSize
import advertisement.model.WarningModel

object DtoMapper : (AdvertisementDTO) -> AdvertisementContent {
    fun adToJson(dto: AdvertisementDTO): AdvertisementContent {
        val id = dto.id ?: ""
        val size = when (dto.type?.trim()?.toString() ?: "") {
            "large" -> AdvertisementSize.LARGE
            else -> AdvertisementSize.SMALL
        }
        val warning = dto.warning
        val warningModel = WarningModel(warning?.text, warning?.linkUrl, warning?.textUrl)
        val actionDtos = dto.action
        val actionModel = ActionModel(
            type = when (actionDtos?.type) {
                "external_link" -> ActionType.LINK
                "deeplink" -> ActionType.APP
                "webview" -> ActionType.WEB
                "copy" -> ActionType.COPY
                else -> null
            },
            content = actionDtos?.content,
            text = actionDtos?.text
        )
        return AdvertisementContent(id, size, actionModel, warningModel)
    }

    override fun invoke(dto: AdvertisementDTO): AdvertisementContent = adToJson(dto)
}
