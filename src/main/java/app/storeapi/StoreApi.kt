package app.storeapi

import retrofit2.Retrofit
import app.recipe.VelmeZaBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.x5.network.store.models.order.OrderDTO
import store.models.CartDto
import store.models.ProductCardDTO
import store.models.SearchRequest

/**
 * Store (e-commerce) API: the user's cart in a store (restaurant) and ordering it.
 */
interface StoreApi {

    @GET("store/cart/{restaurant_id}")
    suspend fun getCart(@Path("restaurant_id") restaurantId: Int): CartDto

    @POST("store/cart/{restaurant_id}/recipe")
    suspend fun addRecipeProducts(
        @Path("restaurant_id") restaurantId: Int,
        @Body body: VelmeZaBody,
    ): CartDto

    @DELETE("store/cart/{restaurant_id}")
    suspend fun deleteCart(@Path("restaurant_id") restaurantId: Int)

    @POST("store/cart/goods/{goods_id}/add/{quantity}")
    suspend fun addGoods(
        @Path("goods_id") goodsId: Int,
        @Path("quantity") quantity: Int,
    ): CartDto

    @POST("store/cart/goods/{goods_id}/reduce/{quantity}")
    suspend fun reduceGoods(
        @Path("goods_id") goodsId: Int,
        @Path("quantity") quantity: Int,
    ): CartDto

    // Path a guess, next to the cart's "store/cart/goods/{goods_id}" calls.
    @GET("store/goods/{goods_id}")
    suspend fun getProductCard(@Path("goods_id") productCode: Int): ProductCardDTO

    // The user's cart in the store for the given delivery point (lat, lon, address). Path a GUESS: the
    // cart's own "store/cart/{restaurant_id}".
    @POST("store/cart/{restaurant_id}")
    suspend fun searchStores(@Body request: SearchRequest, @Path("restaurant_id") restaurantId: Int): CartDto

    @POST("store/order")
    suspend fun makeOrder(): OrderDTO

    // The store's catalog categories (MainCatalogInteractorImpl passes the store name). Path a GUESS,
    // after the other "store/..." calls.
    @GET("store/{store}/categories")
    suspend fun getCategories(@Path("store") store: String): List<store.models.CategoryDTO>

    // One page of the store's goods matching the query (StoreSearchInteractor). Path and query names
    // a GUESS, after the store's "store/goods/{goods_id}" and the paged calls' max_per_page.
    @GET("store/goods/search")
    suspend fun searchProducts(
        @retrofit2.http.Query("sort") sortField: String?,
        @retrofit2.http.Query("page") page: Int,
        @retrofit2.http.Query("query") query: String,
        @retrofit2.http.Query("max_per_page") limit: Int,
        @retrofit2.http.Query("store_id") metadataStoreId: Int?,
    ): store.models.SearchProductTilesDTO

    // A category's subcategories with their goods (CategoryInteractorImpl; storeId null without a
    // location). Path and query names a GUESS, after getCategories and searchProducts' store_id.
    @GET("store/categories/{category_id}")
    suspend fun getSubCategories(
        @Path("category_id") categoryId: Int,
        @retrofit2.http.Query("store_id") storeId: Int?,
    ): List<ru.x5.network.store.models.SubCategoryDTO>

    companion object {
        fun create(retrofit: Retrofit): StoreApi = retrofit.create(StoreApi::class.java)
    }
}
