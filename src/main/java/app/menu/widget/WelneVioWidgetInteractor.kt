/*
 * Builds the home widget model from today's recipe menu. loadData picks the config menu entry for
 * the current weekday, asks the repository for that day's recipes, and keeps the first three. Each
 * cover goes through loadBitmap, then drawOverlay, then roundCorners. Any exception inside the
 * injected dispatcher block becomes a failed Result through runCatching. isAvailable checks only
 * the config's active flag.
 */
package app.menu.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.config.ConfigRepository
import app.core3.dayOfWeekName
import app.welnevio.R
import app.welnevio.data2.WelneVioRepository
import app.widget3.WelneVioWidgetModel
import app.widget3.WidgetRecipe
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import signedurl.ImageUrlFactory

internal class WelneVioWidgetInteractor(
    private val config: ConfigRepository,
    private val welneVioRepository: WelneVioRepository,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MenuSource {
    override suspend fun loadData(): Result<WelneVioWidgetModel> = runCatching {
        withContext(dispatcher) {
            // first throws when no entry matches today's weekday, including when the config or
            // menu is null and orEmpty gives an empty list; runCatching turns that into a failure.
            val menuConfig = config.config.value?.welneVioConfig?.menu.orEmpty()
                .first { it.weekday == dayOfWeekName() }

            val result = welneVioRepository.getDayMenu(
                key = menuConfig.urlPart,
                dayNumber = menuConfig.maxPerPage
            )

            // The index 0 to 2 chooses which corner gets rounded. A cover that fails to load still
            // yields roundCorners(null, index), a black rounded 300x300 tile, so bitmaps keeps one
            // entry per recipe. A null repository result throws at result!!.
            val bitmaps = result!!.recipes.take(3).mapIndexed { index, model ->
                loadBitmap(model.coverUrl)?.let {
                    roundCorners(drawOverlay(it), index)
                } ?: roundCorners(null, index)
            }

            // Both lists come from take(3) on the same recipes, so zip pairs each recipe with its
            // own bitmap by position. A recipe without an author counts as not blocked.
            val recipes = result.recipes.take(3).zip(bitmaps).fold(mutableListOf<WidgetRecipe>()) { result, resultPair ->
                result.addAll(
                    listOf(
                        WidgetRecipe(
                            resultPair.first.title,
                            resultPair.second,
                            resultPair.first.id,
                            resultPair.first.author?.isBlocked ?: false,
                            authorId = resultPair.first.author?.id
                        )
                    )
                )
                result
            }

            return@withContext WelneVioWidgetModel(recipes)
        }
    }

    @SuppressLint("UseKtx")
    private fun drawOverlay(bitmap: Bitmap): Bitmap {
        // Draws onto a new copy, so the loaded bitmap is never painted on; it falls back to
        // ARGB_8888 when the source reports no config.
        val result = createBitmap(
            bitmap.width,
            bitmap.height,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // mutate keeps the tint change from reaching other drawables that share this resource's
        // state. Clearing the tint makes the overlay draw in its own colors.
        val drawable = context.getDrawable(R.drawable.widget_recipe_overlay)!!
            .mutate()
            .also { drawable ->
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.setTintList(null)
            }
        drawable.draw(canvas)

        return result
    }

    private suspend fun loadBitmap(url: String?): Bitmap? {
        val coverSize = IMAGE_WIDTH
        // Asks the image proxy from config for a square cover of IMAGE_WIDTH on each side.
        val request = ImageUrlFactory.createImageUrl(
            path = url,
            prefix = config.config.value?.imageProxy,
            width = coverSize,
            height = coverSize
        ).url.toString()
        val imageLoader = ImageLoader.Builder(context).build()
        val baseRequest = ImageRequest.Builder(context).apply {
            data(request)
            // Hardware bitmaps cannot be drawn onto a software Canvas, and later steps scale the
            // result and draw it onto canvases.
            allowHardware(false)
        }.build()
        val resources = context.resources ?: return null
        // Any result other than SuccessResult gives null here.
        val loadedBitmap = (imageLoader.execute(baseRequest) as? SuccessResult)
                ?.image?.asDrawable(resources)
                ?.let {
                    // A BitmapDrawable returns straight from loadBitmap, scaled only when a side
                    // differs from 300. For example, 600x400 becomes 300x300, so the aspect ratio
                    // is not kept.
                    if (it is BitmapDrawable) {
                        return if (it.bitmap != null) {
                            if (IMAGE_WIDTH != it.bitmap.width || IMAGE_WIDTH != it.bitmap.height) {
                                it.bitmap.scale(IMAGE_WIDTH, IMAGE_WIDTH)
                            } else {
                                it.bitmap
                            }
                        } else {
                            // This exception escapes loadBitmap and fails the whole loadData call.
                            throw IllegalArgumentException("bitmap is null")
                        }
                    }

                    // Other drawables are rasterized into a 300x300 bitmap. Their original bounds
                    // are saved first and restored afterwards, so the drawable is left as it was.
                    it.let { drawable ->
                        val size = drawable.bounds
                        val drawableLeft = size.left
                        val drawableTop = size.top
                        val drawableRight = size.right
                        val drawableBottom = size.bottom

                        createBitmap(IMAGE_WIDTH, IMAGE_WIDTH).also { bitmap ->
                            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                            drawable.draw(Canvas(bitmap))
                            drawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom)
                        }
                    }
                }

        return loadedBitmap
    }

    @SuppressLint("UseKtx")
    private fun roundCorners(bitmap: Bitmap?, index: Int): Bitmap {
        val output = createBitmap(bitmap?.width ?: IMAGE_WIDTH, bitmap?.height ?: IMAGE_WIDTH)
        val canvas = Canvas(output)

        // 16dp in pixels; for example, 32px at density 2.
        val roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)

        val paint = Paint()
        val rect = Rect(0, 0, bitmap?.width ?: IMAGE_WIDTH, bitmap?.height ?: IMAGE_WIDTH)
        val rectF = RectF(rect)

        // each position rounds a different corner of the image
        val radius = FloatArray(8).also {
            // The radii array holds x,y pairs for top-left, top-right, bottom-right and
            // bottom-left. Index 0 rounds the top-right corner, 1 the bottom-left and 2 the
            // bottom-right. Any other index leaves all corners square.
            when (index) {
                0 -> {
                    it[2] = roundPx
                    it[3] = roundPx
                }
                1 -> {
                    it[6] = roundPx
                    it[7] = roundPx
                }
                2 -> {
                    it[4] = roundPx
                    it[5] = roundPx
                }
            }
        }

        paint.apply {
            isAntiAlias = true
        }

// fill the canvas with transparency
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.BLACK

        val path = Path().apply {
            addRoundRect(rectF, radius, Path.Direction.CW)
        }

        // The opaque black path acts as a mask. Under SRC_IN, the bitmap is kept only inside it,
        // which cuts the rounded corner.
        canvas.drawPath(path, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        bitmap?.let {
            canvas.drawBitmap(it, rect, rect, paint)
        }

        return output
    }

    override suspend fun isAvailable() = config.config.value?.welneVioConfig?.active == true

    private companion object {
        const val IMAGE_WIDTH = 300
    }

}
