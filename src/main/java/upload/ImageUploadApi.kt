package upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Uploads one image file (ImageUploadWorker); the answer names the stored image. */
interface ImageUploadApi {
    @Multipart
    @POST("images/upload")
    suspend fun uploadImage(@Part file: MultipartBody.Part): UploadedImageDto
}

/** The server's record of an uploaded image: its id and its path on the server. */
@Serializable
data class UploadedImageDto(
    @SerialName("id") val id: Long,
    @SerialName("image_path") val imagePath: String,
)
