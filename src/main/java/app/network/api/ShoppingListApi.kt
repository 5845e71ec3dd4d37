/*
 * Manages shopping lists through Retrofit: it creates, lists, fetches and deletes lists, and adds,
 * edits, deletes, marks and unmarks their items. Every method takes an AuthMode tag that defaults
 * to ACCESS_TOKEN and comes first, so callers pass the later arguments by name or supply the tag.
 * List ids are Strings in some methods and Ints in others, so callers convert them to match.
 */
package app.network.api

import request.auth.AuthMode
import shopping.list.model.AddCustomProductToShoppingListRequest
import shopping.list.model.CreateShoppingListResponse
import shopping.list.model.OkShoppingList
import shopping.list.model.ProductsShoppingList
import shopping.list.model.RecipeShoppingProductsRequest
import shopping.list.model.ShoppingCustomItem
import shopping.list.model.ShoppingListMarkProduct
import shopping.list.model.ShoppingListResponse
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface ShoppingListApi {

    /**
     * This delete uses the unversioned path and a String list id, unlike the item calls under
     * content/v2.
     */
    @DELETE("content/shopping_lists/{shopping_list_id}")
    @Headers("Accept: application/json")
    suspend fun deleteShoppingList(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Path("shopping_list_id") listId: String,
    ): OkShoppingList

    /**
     * Shares its path with editCustomProduct: DELETE removes the item, while PATCH changes it.
     */
    @DELETE("content/v2/shopping_lists/{shopping_list_id}/{item_id}")
    @Headers("Accept: application/json")
    suspend fun deleteProduct(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Path("shopping_list_id") listId: Int,
        @Path("item_id") productId: Int,
    ): OkShoppingList

    /**
     * Sends no body and, unlike most calls here, no explicit Accept header.
     */
    @POST("content/shopping_lists")
    suspend fun createShoppingList(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): CreateShoppingListResponse

    @GET("content/shopping_lists")
    @Headers("Accept: application/json")
    suspend fun getShoppingLists(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): ShoppingListResponse

    /**
     * Reads a list's items through the v2 path, with a String id and no Accept header.
     */
    @GET("content/v2/shopping_lists/{shopping_list_id}")
    suspend fun getProductsShoppingListById(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Path("shopping_list_id") shoppingListId: String,
    ): ProductsShoppingList

    /**
     * Posts to the same URL as addProductsFromRecipe. Only the body type differs, and both take an
     * Int list id.
     */
    @POST("content/v2/shopping_lists/{shopping_list_id}")
    @Headers("Accept: application/json")
    suspend fun addCustomProducts(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Body request: AddCustomProductToShoppingListRequest,
        @Path("shopping_list_id") shoppingListId: Int,
    ): OkShoppingList

    @POST("content/v2/shopping_lists/{shopping_list_id}")
    @Headers("Accept: application/json")
    suspend fun addProductsFromRecipe(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Body request: RecipeShoppingProductsRequest,
        @Path("shopping_list_id") shoppingListId: Int,
    ): OkShoppingList

    @Headers("Accept: application/json")
    @PATCH("content/v2/shopping_lists/{shopping_list_id}/{item_id}")
    suspend fun editCustomProduct(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Body customItem: ShoppingCustomItem,
        @Path("shopping_list_id") shoppingListId: Int,
        @Path("item_id") itemId: Int,
    ): OkShoppingList

    /**
     * Mark and unmark take the same body type and a String list id; only the action segment of the
     * path differs.
     */
    @POST("content/v2/shopping_lists/{shopping_list_id}/actions/unmark")
    @Headers("Accept: application/json")
    suspend fun unmarkProduct(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Path("shopping_list_id") listId: String,
        @Body shoppingListMarkProduct: ShoppingListMarkProduct,
    ): OkShoppingList

    @POST("content/v2/shopping_lists/{shopping_list_id}/actions/mark")
    @Headers("Accept: application/json")
    suspend fun markProduct(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Path("shopping_list_id") listId: String,
        @Body shoppingListMarkProduct: ShoppingListMarkProduct,
    ): OkShoppingList

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): ShoppingListApi = retrofit.create(ShoppingListApi::class.java)
    }
}
