/*
 * Returns one child of a VideoRestrictionView, chosen by an index fixed at construction, each time
 * it is invoked. Every branch calls h() on the view before the lookup.
 */
package app.evmevio.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.Function0 as ClickCallback
import one.video.vk.ui.views.VideoRestrictionView
import ru.x5.foodru.R

internal class RestrictionViewLookup(
    private val restrictionView: VideoRestrictionView,
    private val viewIndex: Int,
) : ClickCallback<Any> {
    override fun invoke(): Any {
        val restrictionViews = restrictionView
        // Index 0 gives the holder image, 1 the title and 2 the icon; any other value gives the
        // button.
        when (viewIndex) {
            0 -> {
                restrictionViews.h()
                return restrictionViews.findViewById<AppCompatImageView>(R.id.video_restriction_holder_image)
            }

            1 -> {
                restrictionViews.h()
                return restrictionViews.findViewById<TextView>(R.id.video_restriction_holder_title)
            }

            2 -> {
                restrictionViews.h()
                val imageView =
                    restrictionViews.findViewById<AppCompatImageView>(R.id.video_restriction_holder_icon)!!
                // The icon is made square: width and height both come from VideoRestrictionView.g
                // applied to x.
                val size = restrictionViews.x
                val width = VideoRestrictionView.g(size)
                val height = VideoRestrictionView.g(size)
                val layoutParams: ViewGroup.LayoutParams? = imageView.getLayoutParams()
                // Layout params are written back only when they exist and differ, since
                // setLayoutParams requests a new layout on every call.
                if (layoutParams != null && (width != layoutParams.width || height != layoutParams.height)) {
                    layoutParams.width = width
                    layoutParams.height = height
                    imageView.setLayoutParams(layoutParams)
                }
                return imageView
            }

            else -> {
                restrictionViews.h()
                return restrictionViews.findViewById<TextView>(R.id.video_restriction_holder_button)
            }
        }
    }
}
