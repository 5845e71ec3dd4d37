/*
 * Shows an ad's mediaUrl as an image in a full-size ImageView that is created on first use,
 * loading it through the image loader taken from the service locator. load first resets the view
 * to empty and transparent. A main-thread coroutine then runs the request, throws away the result
 * if a newer load has changed currentUrl, and fades the image in while hiding the shimmer. cancel,
 * clear and destroy all stop the fade, and clear and destroy also drop the job and the URL. After
 * destroy the view is removed and the scope cancelled, and load, cancel, clear and setCornerRadius
 * then fail their check.
 */
package ru.x5.media.presentation.ui.banner

import android.graphics.Outline
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import coil3.asDrawable
import coil3.request.ImageRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.x5.media.ad.AdModel
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.analytics.utils.Logger

internal class ImageMediaStrategy : MediaStrategy {
    private var imageView: ImageView? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    private var currentUrl: String? = null
    private var destroyed = false
    /**
     * Held in pixels and null until setCornerRadius is called, after which it is applied to the
     * current ImageView and to any created later.
     */
    private var cornerRadius: Float? = null

    override fun load(parent: MediaView, ad: AdModel, shimmerController: ShimmerController) {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        val iv = imageView ?: ImageView(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            // The view starts transparent so the image can fade in once it has loaded.
            alpha = 0f
            scaleType = ImageView.ScaleType.CENTER_CROP
            imageView = this
            applyCornerRadiusIfNeeded(this)
            parent.addView(this)
        }
        val mediaUrl = ad.mediaUrl
        // With no URL, no request is made: the view is emptied, made fully opaque and the shimmer
        // hidden.
        if (mediaUrl.isNullOrEmpty()) {
            Logger.d("ImageMediaStrategy", "Для объявления нет mediaUrl")
            job?.cancel()
            job = null
            currentUrl = null
            iv.apply {
                animate().cancel()
                setImageDrawable(null)
                alpha = 1f
            }
            shimmerController.hide()
            return
        }
        currentUrl = mediaUrl
        job?.cancel()
        iv.animate().cancel()
        // Dropping the old image and alpha before the request keeps the previous ad from showing
        // while the new one loads.
        iv.setImageDrawable(null)
        iv.alpha = 0f
        val context = parent.context
        val serviceLocator = ServiceLocatorProvider.get(context)
        val imageLoader = serviceLocator.imageLoader
        // The request is built on the application context, while the drawable is made with the
        // parent context's resources.
        val request = ImageRequest.Builder(context.applicationContext)
            .data(mediaUrl)
            .build()
        job = scope.launch {
            shimmerController.show()
            val drawable = imageLoader.execute(request).image?.asDrawable(context.resources)
            // A stale result is discarded here. For example, if A is loaded and then B, A's job is
            // cancelled and currentUrl becomes B, so if A's request still returns it stops at this
            // point.
            if (currentUrl != mediaUrl) return@launch
            if (drawable != null) {
                showDrawable(iv, drawable, shimmerController)
            } else {
                shimmerController.hide()
            }
        }
    }

    private fun showDrawable(imageView: ImageView, drawable: Drawable, shimmerController: ShimmerController) {
        imageView.setImageDrawable(drawable)
        // An Animatable drawable does not play until it is started.
        if (drawable is Animatable) {
            drawable.start()
        }
        shimmerController.hide()
        // Fades from the alpha of 0 set in load to full opacity over 200 ms.
        imageView.animate().alpha(1f).setDuration(200L).start()
    }

    override fun cancel() {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        imageView?.apply {
            animate().cancel()
            // The fade is cut short and snapped to full opacity only when an image is set, so an
            // empty view keeps its current alpha.
            if (this.drawable != null) {
                this.alpha = 1f
            }
        }
    }

    override fun clear() {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        job?.cancel()
        job = null
        currentUrl = null
        imageView?.apply {
            animate().cancel()
            val oldDrawable = drawable
            setImageDrawable(null)
            alpha = 0f
            // Stopped after it is detached, so the old animation is halted rather than left
            // running.
            if (oldDrawable is Animatable) {
                oldDrawable.stop()
            }
        }
    }

    override fun destroy(parent: MediaView) {
        if (destroyed) return
        job?.cancel()
        job = null
        currentUrl = null
        imageView?.apply {
            animate().cancel()
            setImageDrawable(null)
            parent.removeView(this)
        }
        imageView = null
        destroyed = true
        scope.cancel()
    }

    override fun setCornerRadius(radius: Float, density: Float) {
        check(!destroyed) { "Текущая стратегия уже уничтожена и не может больше использоваться" }
        cornerRadius = radius * density
        imageView?.let { applyCornerRadiusIfNeeded(it) }
    }

    override fun isAttached(): Boolean = imageView != null

    private fun applyCornerRadiusIfNeeded(imageView: ImageView) {
        cornerRadius?.let { radius ->
            imageView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            imageView.clipToOutline = true
            if (imageView.width != 0 && imageView.height != 0) {
                imageView.invalidateOutline()
            } else {
                imageView.post { imageView.invalidateOutline() }
            }
        }
    }

    companion object
}
