/*
 * Fetches the magazine list. The companion is named factory, so create is also reachable as
 * MagazineService.factory.create.
 */
package app.network.api

import content.models.MagazineList
import retrofit2.Retrofit
import retrofit2.http.GET

interface MagazineService {

    @GET("content/magazines")
    suspend fun getMagazines(): MagazineList

    companion object factory {
        fun create(retrofit: Retrofit): MagazineService = retrofit.create(MagazineService::class.java)
    }
}
