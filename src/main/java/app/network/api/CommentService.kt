/*
 * Sends comment create and delete requests through Retrofit. Each request carries an AuthMode tag
 * that defaults to ACCESS_TOKEN, and the tag travels on the OkHttp request so interceptors can
 * read it.
 */
package app.network.api

import app.comments4.CommentDto
import content.models.CommentRequestBody
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface CommentService {

    @POST("comments/comments")
    suspend fun createComment(
        @Body commentRequestBody: CommentRequestBody,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): CommentDto

    /**
     * Returns nothing. A non-2xx response surfaces as an HttpException thrown from the suspend
     * call.
     */
    @DELETE("comments/comments/{comment_id}")
    suspend fun deleteComment(
        @Path("comment_id") commentId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    )

    companion object {
        /** Creates the Retrofit implementation of the service. */
        fun create(retrofit: Retrofit): CommentService = retrofit.create(CommentService::class.java)
    }
}
