/*
 * Tells the stories SDK how each list cell looks. It inflates stories_list_item, then fills in the
 * title, the opened marker and the image when the SDK calls the setters with that view. The audio,
 * video and id hooks do nothing, and no video view is offered.
 */
package app.stories.list

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import app.design.R as DesignR
import app.core3.dpToPx as dp
import coil3.load
import com.galvevo.sdk.stories.ui.views.IStoriesListItem

class StoriesListItemView(
    private val context: Context,
) : IStoriesListItem {

    override fun getView(): View = LayoutInflater.from(context)
        .inflate(R.layout.stories_list_item, null, false)

    override fun getVideoView(): View? = null

    override fun setTitle(itemView: View, title: String, layout: Int) {
        // The !! throws if the inflated layout lacks this id. The layout argument is passed
        // straight to setTextColor.
        val titleView = itemView.findViewById<TextView>(R.id.title)!!
        titleView.text = title
        titleView.typeface = itemView.context.resources.getFont(DesignR.font.regular)
        titleView.setTextColor(layout)
    }

    override fun setHasAudio(view: View?, hasAudio: Boolean) {}

    override fun setOpened(itemView: View, opened: Boolean) {
        // The marker shows for unopened stories. Once a story is opened the marker is hidden, but
        // it still takes its space.
        itemView.findViewById<View>(R.id.opened)!!.visibility = if (opened) View.INVISIBLE else View.VISIBLE
    }

    override fun setImage(itemView: View, imgUrl: String?, defaultId: Int) {
        val image = itemView.findViewById<ImageView>(R.id.image)!!
        image.run {
            clipToOutline = true
            // The outline clips the image to a rounded rectangle. Each time it is queried, the
            // 10dp radius is converted to pixels and sized to the view's current width and height.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        this@StoriesListItemView.context.dp(CORNER_RADIUS).toFloat(),
                    )
                }
            }
            load(imgUrl)
            // The background colour fills the cell wherever no image is drawn.
            setBackgroundColor(defaultId)
        }
    }

    override fun setVideo(view: View?, videoUrl: String?) {}

    override fun setId(view: View?, id: Int) {}

    private companion object {
        const val CORNER_RADIUS = 10
    }
}
