package app.storeapi

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.x5.network.store.models.StoreProductsTilesDTO

/**
 * The store subcategory's products page that SubCategoryInteractorImpl loads and no API of the
 * tree declared (StoreProductsTilesDTO: the subcategory's id/title/url_part and one page of its
 * goods). Kept out of StoreApi so its fakes stay whole. Path a GUESS after getSubCategories'
 * "store/categories/{category_id}"; query names as StoreApi.searchProducts'.
 */
interface SubCategoryProductsApi {

    @GET("store/subcategories/{subcategory_id}")
    suspend fun getProductsPage(
        @Path("subcategory_id") subcategory: Int,
        @Query("sort") sort: String?,
        @Query("page") offset: Int,
        @Query("max_per_page") limit: Int,
        @Query("store_id") storeId: Int?,
    ): StoreProductsTilesDTO

    companion object {
        fun create(retrofit: Retrofit): SubCategoryProductsApi = retrofit.create(SubCategoryProductsApi::class.java)
    }
}
