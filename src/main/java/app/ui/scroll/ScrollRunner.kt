package app.ui.scroll

import kotlinx.coroutines.CoroutineScope

/** Work launched for [runner]: kind 0 runs the scroll, any other kind finishes it. */
internal fun scrollRunnerTask(
    runner: ScrollRunner,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        // Any kind other than 0, negative included, finishes the scroll.
        0 -> runner.runScroll()

        else -> runner.finishScroll()
    }
}
