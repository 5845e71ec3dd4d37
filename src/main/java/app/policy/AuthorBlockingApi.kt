/*
 * Blocks or unblocks an author at policy/author_blocking: POST blocks, DELETE unblocks, each
 * sending the same request body and, by default, an access-token AuthMode as the request tag.
 */
package app.policy

import request.auth.AuthMode
import requests.AuthorBlockingRequest
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Tag

interface AuthorBlockingApi {

  @HTTP(hasBody = true, method = "DELETE", path = "policy/author_blocking")
  suspend fun unblockAuthor(@Body request: AuthorBlockingRequest, @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN)

  @POST("policy/author_blocking")
  suspend fun blockAuthor(@Body request: AuthorBlockingRequest, @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN)

  companion object {
    fun create(retrofit: Retrofit): AuthorBlockingApi = retrofit.create(AuthorBlockingApi::class.java)
  }
}
