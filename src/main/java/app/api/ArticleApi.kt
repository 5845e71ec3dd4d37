/*
 * Retrofit service that fetches one article or one recipe by numeric id from datamart. Both calls
 * send format=json by default and carry an AuthMode request tag that defaults to ACCESS_TOKEN.
 */
package app.api

import content.models.Article
import content.models.RecipeDTO
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface ArticleApi {

    /**
     * The id fills {article_id}, so 12 requests datamart/articles/12?format=json. The tag is
     * attached to the request and is not sent in the URL.
     */
    @GET("datamart/articles/{article_id}")
    suspend fun articleById(
        @Path("article_id") articleId: Int,
        @Query("format") format: String = "json",
        @Tag auth: AuthMode = AuthMode.ACCESS_TOKEN,
    ): Article

    @GET("datamart/recipes/{recipe_id}")
    suspend fun recipeById(
        @Path("recipe_id") recipeId: Int,
        @Query("format") format: String = "json",
        @Tag auth: AuthMode = AuthMode.ACCESS_TOKEN,
    ): RecipeDTO

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): ArticleApi = retrofit.create(ArticleApi::class.java)
    }
}
