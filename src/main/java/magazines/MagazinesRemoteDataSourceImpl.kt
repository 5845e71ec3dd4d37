/*
 * Forwards magazine requests to two network services: one returns the full magazine list, the
 * other a page of magazines matched by a query.
 */
package magazines

import app.api.MagazineApi
import app.network.api.MagazineService
import content.models.MagazineList
import content.models.MagazinePage

class MagazinesRemoteDataSourceImpl(
    private val foodContentMagazineApi: MagazineService,
    private val magazinesApi: MagazineApi,
) : MagazinesDataSource {

    suspend fun searchMagazines(
        query: String,
        perPage: Int?,
        page: Int?
    ): MagazinePage {
        // The arguments go out as query, page, perPage, which is a different order from the one
        // this method takes them in.
        return magazinesApi.magazineByUrlPart(
            query,
            page,
            perPage
        )
    }

    suspend fun fetchMagazines(): MagazineList {
        return foodContentMagazineApi.getMagazines()
    }
}
