/*
 * Puts a media3 SubtitleView inside a SubtitleLayout at full width and wrapped height, styled with
 * the layout's default text and background colours. setRenderItems passes the items to the
 * superclass first, then turns each item into its cue and hands the cues to the SubtitleView.
 */
package one.video.ux.text

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import one.video.exo.model.text.SubtitleRenderItemExo
import one.video.player.model.text.SubtitleRenderItem
import subtitles.SubtitleLayout

class OneVideoSubtitleView(
  context: Context,
  attrs: AttributeSet?
) : SubtitleLayout(context, attrs, 0, 0) {

  val subtitleView: SubtitleView = SubtitleView(context, attrs).apply {
    id = ViewCompat.generateViewId()
  }

  init {
    subtitleView.layoutParams = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    setPadding(0, 0, 0, 0)
    addView(subtitleView)

    // Window and edge colours are 0, which is fully transparent, edge type 0 means no edge, and
    // the typeface is null.
    subtitleView.setStyle(
      CaptionStyleCompat(
        defaultTextColor,
        defaultBackgroundColor,
        0,
        0,
        0,
        null
      )
    )
  }

  override fun setRenderItems(renderItems: List<SubtitleRenderItem>?) {
    super.setRenderItems(renderItems)
    // Every item must be a SubtitleRenderItemExo, or the cast throws ClassCastException; a null
    // list passes null to setCues.
    val cues = renderItems?.map { (it as SubtitleRenderItemExo).cue }
    subtitleView.setCues(cues)
  }
}
