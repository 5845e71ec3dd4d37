package marketing.advertiser

import advertiser.AdvertiserInfo

/**
 * Loads the advertiser texts of a material (by id and content type) or of an image path.
 */
interface AdvertiserInteractor {
    suspend fun getAdvertiserInfoByMaterial(id: Int, content: String): List<AdvertiserInfo>

    suspend fun getAdvertiserInfoByImage(imagePath: String): List<AdvertiserInfo>
}
