/*
 * Uploads pictures through ImageUploader, whose WorkManager worker sends them to a client that
 * answers in place of a server, and checks the bytes sent and the state reported. The client's
 * interceptor waits on a latch that the test's collector opens in onStart, keeps the first
 * multipart part and answers with the status held in code. upload collects on an IO coroutine
 * while the test thread keeps idling the main looper, on which the workers start, until an
 * Uploaded or Failed state arrives.
 */
package ru.x5.image_upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.content.DefaultItems
import app.network4.ApiServiceProvider
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import ru.x5.food.DeviceTestRunner

/** An image picked for a recipe or a comment is uploaded by WorkManager's worker, shrunk to 1920x1080 at most. */
@RunWith(DeviceTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUploadWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opened by the collector in upload, so that the answer is not sent before the test listens;
     * after 5 s the interceptor carries on anyway.
     */
    private var subscribed = CountDownLatch(1)
    /**
     * Bytes of the first part of the last multipart request.
     */
    private var sent: ByteArray? = null
    /**
     * HTTP status of the next answer: 200 gives the image JSON, anything else the error JSON.
     */
    private var code = 200

    /** The server: takes the multipart file once the test listens, answers [code]. */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        subscribed.await(5, TimeUnit.SECONDS)
        // onStart runs before the upstream flow is collected, so this short pause gives the
        // collector time to be in place before the answer comes.
        Thread.sleep(50)
        val request = chain.request()
        // Reads only part 0; a body that is not multipart fails the cast.
        sent = Buffer().also { (request.body as MultipartBody).part(0).body.writeTo(it) }.readByteArray()
        val json = if (code == 200) """{"id":77,"image_path":"/images/77.jpg"}""" else """{"detail":"too large"}"""
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }.build()

    @Before
    fun setUp() {
        startKoin {
            androidContext(app)
            // The app's modules with an ApiServiceProvider built on the client above.
            modules(DefaultItems.defaultItems() + module { single { ApiServiceProvider(get(), client) } })
        }
        // Called after Koin is started.
        ImageUploader.initialize(app)
    }

    @After
    fun tearDown() = stopKoin()

    private fun picture(width: Int, height: Int): String {
        // The width in the file name keeps the two pictures of the test apart.
        val file = File(app.cacheDir, "picked-$width.png")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    /** Uploads as the form does and waits for the end, running the main looper that WorkManager starts workers on. */
    private fun upload(uri: String): UploadState {
        // A new latch for each upload, since the previous one has already been opened.
        subscribed = CountDownLatch(1)
        val result = AtomicReference<UploadState?>()
        // Collecting off the test thread leaves that thread free to run the main looper below.
        val listening = CoroutineScope(Dispatchers.IO).launch {
            result.set(ImageUploader.uploadImage(uri).onStart { subscribed.countDown() }
                .first { it is UploadState.Uploaded || it is UploadState.Failed })
        }
        // Up to 400 rounds of 50 ms, about 20 s.
        repeat(400) {
            result.get()?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        listening.cancel()
        error("no result for $uri")
    }

    @Test
    fun aLargePictureIsShrunkToFitAndASizeRefusalIsReportedAsTooLarge() {
        // 2400x1200 scaled by 0.8 to fit a width of 1920 gives 1920x960, within the 1080 height
        // limit, and the picked PNG arrives as a JPEG.
        val uploaded = upload(picture(2400, 1200)) as UploadState.Uploaded
        assertEquals(listOf(77L, "/images/77.jpg"), listOf(uploaded.bytes, uploaded.uri))
        // Reads only the size and type of the sent bytes, without decoding pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(sent, 0, sent!!.size, options)
        assertEquals(listOf(1920, 960, "image/jpeg"), listOf(options.outWidth, options.outHeight, options.outMimeType))

        // WorkManager keeps one instance per process, so the refusal is tried in the same test.
        code = 413
        val uri = picture(300, 200)
        val failed = upload(uri) as UploadState.Failed
        // The failure carries the picked picture's URI as it was passed in.
        assertEquals(listOf<Any>(uri, UploadFailure.PayloadTooLarge), listOf(failed.uri, failed.error))
    }
}
