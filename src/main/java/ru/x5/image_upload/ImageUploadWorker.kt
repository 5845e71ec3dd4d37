/*
 * Uploads one image, named by a content URI in the work input, as a multipart file and reports
 * each stage through ImageUploader.updateStatus. enqueue builds an expedited one-time request
 * tagged with the URI, which is what ImageUploader cancels by. doWork reads the bytes, shrinks
 * images larger than 1920x1080, rejects payloads over 20 MB, and posts Progress, then Uploaded or
 * Failed. When the work runs in the foreground, getForegroundInfo supplies a minimal-importance
 * notification and creates its channel on first use.
 */
package ru.x5.image_upload

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import okhttp3.MultipartBody
import resources.DrawableResources
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import kotlin.math.min
import app.network4.ApiServiceProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.HttpException
import upload.ImageUploadApi
import app.upload.ProgressRequestBody
import uploadresources.StringResources

class ImageUploadWorker(
  context: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

  companion object {

    fun enqueue(
      uri: String,
      workManager: WorkManager
    ): UUID {
      val inputData = workDataOf(
        "uri" to uri
      )
      val request = OneTimeWorkRequestBuilder<ImageUploadWorker>()
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .addTag(uri)
        .setInputData(inputData)
        .build()
      workManager.enqueue(request)
      return request.id
    }
  }

  /**
   * Only HttpException and IOException become Failed states; any other exception propagates out of
   * doWork.
   */
  override suspend fun doWork(): Result {
    val uri = inputData.getString(
      "uri"
    )!!
    return try {
      // Posts 0% before any I/O, so an observer leaves Idle as soon as the worker starts.
      ImageUploader.updateStatus(
        uri,
        UploadState.Progress(uri, 0.0f)
      )
      // Resolves ApiServiceProvider from Koin through a throwaway KoinComponent, because the
      // worker is not one itself.
      val uploadApi =
        object : KoinComponent {
          val provider: ApiServiceProvider = get()
        }.provider.apiService.create(ImageUploadApi::class.java)
      val stream: InputStream = applicationContext.contentResolver.openInputStream(
        uri.toUri()
      )!!
      // `use` closes the content stream even if compressImage throws.
      val body =
        stream.use { compressImage(it) }

      // 20 MB upload limit
      if (body.size > 20971520) {
        // 20971520 is 20 × 1024 × 1024, checked against the bytes after compression, so a large
        // photo that downscales below it still uploads.
        return fail(uri, UploadFailure.PayloadTooLarge)
      }

      // The callback turns bytes sent into a fraction; for example, 5242880 of 20971520 gives
      // 0.25.
      val files = ProgressRequestBody(
        body.toRequestBody("multipart/form-data".toMediaTypeOrNull())
      ) { bytesRead, contentLength ->
        ImageUploader.updateStatus(
          uri,
          UploadState.Progress(uri, bytesRead.toFloat() / contentLength)
        )
      }

      // The form field is named "file", and the URI string is sent as its filename.
      val response =
        uploadApi!!.uploadImage(MultipartBody.Part.createFormData("file", uri, files))

      ImageUploader.updateStatus(
        uri,
        UploadState.Uploaded(response.id, response.imagePath)
      )
      Result.success()
    } catch (e: HttpException) {
      Log.e("ImageUploadWorker", "Error", e)
      // A server 413 maps to the same PayloadTooLarge reason as the local size check.
      val failureType = if (e.code() == 413) {
        UploadFailure.PayloadTooLarge
      } else {
        UploadFailure.GenericFailure
      }
      fail(uri, failureType)
    } catch (e: IOException) {
      Log.e("ImageUploadWorker", "Error", e)
      fail(uri)
    }
  }

  /**
   * Result.failure() ends the work without retry; callers return this value directly.
   */
  private fun fail(
    uri: String,
    failure: UploadFailure = UploadFailure.GenericFailure
  ): Result {
    ImageUploader.updateStatus(
      uri,
      UploadState.Failed(uri, failure)
    )
    return Result.failure()
  }

  /**
   * Returns the input bytes unchanged when they fit within 1920x1080. Otherwise it decodes with
   * power-of-two subsampling, scales to fit those bounds keeping the aspect ratio, and re-encodes
   * as JPEG at quality 85.
   */
  @SuppressLint("UseKtx")
  private fun compressImage(
    stream: InputStream
  ): ByteArray {
    val options = BitmapFactory.Options().apply {
      inJustDecodeBounds = true
    }

    // Read fully into memory because the data is decoded twice.
    val bytes = stream.readBytes()

    BitmapFactory.decodeStream(
      ByteArrayInputStream(bytes),
      null,
      options
    )

    val originalWidth =
      options.outWidth
    val originalHeight =
      options.outHeight

    // Undecodable data leaves outWidth and outHeight at -1, which passes this test, so such bytes
    // are returned as they are.
    if (originalWidth <= 1920 && originalHeight <= 1080) {
      return bytes
    }

    val decodingOptions = BitmapFactory.Options().apply {
      inSampleSize = calculateSampleSize(options)
    }

    val bitmap: Bitmap =
      BitmapFactory.decodeStream(
        ByteArrayInputStream(bytes),
        null,
        decodingOptions
      ) ?: return ByteArray(0)

    // Uses the original size, not the subsampled one, so the target does not depend on
    // inSampleSize. For example, 4000x3000 gives min(0.48, 0.36) = 0.36, which yields 1440x1080.
    val ratio = min(
      1920.toFloat() / originalWidth,
      1080.toFloat() / originalHeight
    )

    val resized =
      Bitmap.createScaledBitmap(
        bitmap,
        (ratio * originalWidth).toInt(),
        (ratio * originalHeight).toInt(),
        true
      )

    return ByteArrayOutputStream().apply {
      resized.compress(Bitmap.CompressFormat.JPEG, 85, this)
    }.toByteArray()
  }

  /**
   * Doubles the factor while both halves still reach 1080 and 1920, keeping the decoded bitmap at
   * least target size. For 4000x3000, 1 passes and 2 fails (750 < 1080), so it returns 2. A tall
   * 3000x4000 image stays at 1.
   */
  private fun calculateSampleSize(options: BitmapFactory.Options): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    if (height > 1080 || width > 1920) {
      val halfHeight = height / 2
      val halfWidth = width / 2

      while (halfHeight / inSampleSize >= 1080
        && halfWidth / inSampleSize >= 1920
      ) {
        inSampleSize *= 2
      }
    }

    return inSampleSize
  }

  /**
   * WorkManager asks for this when the expedited request must run as a foreground service. 12 is
   * the notification id, and the third argument is the service type.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    val notification =
      createNotification(applicationContext)
    return ForegroundInfo(
      12,
      notification,
      0
    )
  }

  private fun createNotification(
    context: Context
  ): Notification {
    val channelId = "ImageUploading"

    return NotificationCompat.Builder(
      context,
      channelId
    ).apply {
      setContentTitle(context.getString(StringResources.notificationTitle))
      setSmallIcon(
        DrawableResources.notificationIcon
      )
    }.build().also {
      createNotificationChannel(context)
    }
  }

  private fun createNotificationChannel(context: Context) {
    val channelId = "ImageUploading"
    val channelName = context.getString(StringResources.notificationChannelName)

    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Creates the channel only when it does not exist yet; IMPORTANCE_MIN keeps the notification
    // silent.
    if (notificationManager.getNotificationChannel(channelId) == null) {
      val channel = NotificationChannel(
        channelId,
        channelName,
        NotificationManager.IMPORTANCE_MIN
      )

      notificationManager.createNotificationChannel(channel)
    }
  }
}
