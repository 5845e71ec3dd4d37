/*
 * Runs when the owning effect is disposed and reports the article's content index and key through
 * the scroll tracker, but only if the flag state is still false at that moment.
 */
package app.article3

import app.analytics2.ScrollTracker
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.article.ContentType
import content.contentKey

internal class BottomSheetDisposable(
    private val isVisible: MutableState<Boolean>,
    private val scrollTracker: ScrollTracker,
    private val contentIndex: Int,
    private val contentId: Int,
) : DisposableEffectResult {

    override fun dispose() {
        if (!isVisible.value) {
            scrollTracker.sendComment(
                contentIndex,
                contentKey(ContentType.ARTICLE, contentId),
                ContentType.ARTICLE.value
            )
        }
    }
}
