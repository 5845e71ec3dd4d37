package app.network.api

import content.models.Image
import content.models.Profile
import content.models.UpdateProfileDto
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Tag

/**
 * Retrofit service for profile data and user images. Every call carries an AuthMode tag that
 * defaults to ACCESS_TOKEN.
 */
interface ProfileService {
    /**
     * The tag comes before the path value here, so authMode is the first argument.
     */
    @GET("auth/images/users/{image_type}")
    suspend fun getImages(
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Path("image_type") imageType: String,
    ): List<Image>

    @GET("auth/authorize")
    suspend fun getProfile(@Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN): Profile

    @PUT("auth/profile")
    suspend fun updateProfileFields(
        @Body updateProfileDto: UpdateProfileDto,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): Profile

    /** Creates the Retrofit implementation of the service. */
    companion object {
        fun create(retrofit: Retrofit): ProfileService = retrofit.create(ProfileService::class.java)
    }
}
