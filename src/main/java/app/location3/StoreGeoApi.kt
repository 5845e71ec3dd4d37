package app.location3

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import store.models.Addresses
import store.models.StoreId

/**
 * Store geo service: address suggestions for typed text or for coordinates, and the store that
 * serves a point. Paths and query names are GUESSES (no caller or constant gives them).
 */
internal interface StoreGeoApi {

    @GET("store/geo/addresses")
    suspend fun searchAddresses(@Query("query") query: String): Addresses

    @GET("store/geo/addresses/by_geo")
    suspend fun searchAddressesByGeo(@Query("lon") lon: String, @Query("lat") lat: String): Addresses

    @GET("store/geo/{brand}/store")
    suspend fun findStores(
        @Path("brand") brand: String,
        @Query("lat") lat: String,
        @Query("lon") lon: String,
    ): StoreId

    companion object {
        fun create(retrofit: Retrofit): StoreGeoApi = retrofit.create(StoreGeoApi::class.java)
    }
}
