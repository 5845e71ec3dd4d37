/*
 * One layout-change listener whose kind decides what to do with target after the view is laid out
 * again. It can pass the view to a function, forward all coordinates to a container, resize a
 * scene viewport, or post a task for a carousel layout manager.
 */
package app.player

import android.util.Size
import android.view.View
import app.changecover.DispatchingFunction
import com.google.android.material.carousel.CarouselLayoutManager
import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer
import com.my.tracker.obfuscated.h4_2
import video.scene.VideoSceneController

class PlayerLayoutListener(val kind: Int, val target: Any?) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            // The view must be non-null here, or !! throws.
            0 -> (target as DispatchingFunction).invoke(view!!)
            1 -> {
                MultiBannerControlsContainer.b(target as MultiBannerControlsContainer, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
            // The size comes from the new bounds. For example, left 10, right 330, top 0 and
            // bottom 180 give 320 by 180.
            2 -> (target as VideoSceneController).setViewportSize(Size(right - left, bottom - top))
            else -> {
                // Every kind other than 0, 1 and 2 lands here, so target must then be a
                // CarouselLayoutManager.
                val layoutManager: CarouselLayoutManager = target as CarouselLayoutManager
                // Only re-post when the view's size actually changed.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    view!!.post(h4_2(25, layoutManager))
                }
            }
        }
    }
}
