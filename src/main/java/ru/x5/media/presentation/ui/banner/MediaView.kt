/*
 * Hosts one media strategy at a time and chooses an HTML5 or an image strategy for each ad,
 * destroying the old strategy when the kind changes. The corner radius is kept in dp and passed
 * both to each strategy and to the container's own outline.
 */
package ru.x5.media.presentation.ui.banner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import ru.x5.media.ad.AdModel

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var strategy: MediaStrategy? = null
    /**
     * Remembered so that a strategy created by a later load gets the same radius.
     */
    private var cornerRadiusDp: Float = 0f

    internal fun load(ad: AdModel, shimmerController: ShimmerController) {
        // The strategy type follows each ad. Later ads reuse the current strategy only when it
        // matches whether they have an html5Url.
        val html5Url = ad.html5Url
        val current = strategy
        // Reused only when both sides agree, for example a current Html5MediaStrategy and an ad
        // with a non-empty html5Url.
        val newStrategy = if (current != null && (current is Html5MediaStrategy) == !html5Url.isNullOrEmpty()) {
            current
        } else {
            if (html5Url.isNullOrEmpty()) ImageMediaStrategy() else Html5MediaStrategy()
        }
        val wasAttached = newStrategy.isAttached
        // A fresh strategy is not attached yet, so the previous one is destroyed and replaced
        // before loading.
        if (!wasAttached) {
            strategy?.destroy(this)
            strategy = newStrategy
        }
        newStrategy.load(this, ad, shimmerController)
        if (!wasAttached) {
            // Applied after load, because load creates the view that the radius clips.
            newStrategy.setCornerRadius(cornerRadiusDp, resources.displayMetrics.density)
            updateContainerCornerRadius()
        }
    }

    internal fun clear() {
        strategy?.clear()
    }

    internal fun cancelAnimation() {
        strategy?.cancel()
    }

    internal fun setCornerRadiusDp(radius: Float) {
        cornerRadiusDp = radius
        strategy?.setCornerRadius(radius, resources.displayMetrics.density)
        updateContainerCornerRadius()
    }

    private fun updateContainerCornerRadius() {
        // Converted to pixels once per call, so 8 dp at density 2.0 gives 16 px.
        val pxRadius = cornerRadiusDp * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, pxRadius)
            }
        }
        clipToOutline = true
    }
}
