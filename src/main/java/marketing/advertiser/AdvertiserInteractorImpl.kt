/*
 * Fetches advertiser descriptions from AdvDescriptionApi, by material id and content or by image
 * path, and maps each item's tokenText, materialText and menuText into an AdvertiserInfo list.
 */
package marketing.advertiser

import advertiser.AdvertiserInfo
import app.network.api.AdvDescriptionApi

class AdvertiserInteractorImpl(
    private val marketingApi: AdvDescriptionApi
) : AdvertiserInteractor {
    override suspend fun getAdvertiserInfoByMaterial(id: Int, content: String): List<AdvertiserInfo> =
        marketingApi.getAdvDescriptionByContent(id, content).items?.map {
            AdvertiserInfo(
                token = it.tokenText,
                materialText = it.materialText,
                menuText = it.menuText
            )
        } ?: listOf()

    override suspend fun getAdvertiserInfoByImage(imagePath: String): List<AdvertiserInfo> =
        marketingApi.getAdvDescriptionByImagePath(imagePath).items?.map {
            AdvertiserInfo(
                token = it.tokenText,
                materialText = it.materialText,
                menuText = it.menuText
            )
        } ?: listOf()

}
