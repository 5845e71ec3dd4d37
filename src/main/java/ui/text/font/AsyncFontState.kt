/*
 * Exposes a font result as Compose State and reports completion through onResult. loadFonts only
 * checks that every listed font is non-null. Its finally block clears loading and calls onResult
 * with the current state value, whether the check passes, throws or is cancelled.
 */
package ui.text.font

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.isActive
import loading.FontLoader
import matching.FontMatcher
import kotlin.coroutines.coroutineContext

class AsyncFontState(
    val fonts: List<ResourceFont?>,
    initial: Any?,
    val request: TypefaceRequest,
    fontMatcher: FontMatcher,
    val onResult: (FontLoadResult) -> Unit,
    fontLoader: FontLoader
) : State<Any?> {

    val state = mutableStateOf(initial)

    var loading = true
        private set

    override val value: Any?
        get() = state.value

    suspend fun loadFonts() {
        try {
            for (i in 0 until fonts.size) {
                // every listed font must be present
                fonts[i]!!
            }
        } finally {
            // This is false after cancellation, so a cancelled load is reported as one not to
            // cache.
            val shouldCache = coroutineContext.isActive
            loading = false
            onResult.invoke(FontLoadResult(state.value, shouldCache))
        }
    }
}
