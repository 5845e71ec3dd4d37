package testing

import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.navigation2.NavAction
import app.navigation2.NavDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.Shadows.shadowOf

/**
 * What a composed screen shows, read from the Compose semantics trees of every window (the
 * activity's and its dialogs'), and a user's taps and typing on it, for tests that compose a
 * screen on a Robolectric activity; and the navigation requests the screen sent.
 */
object ScreenSemantics {
    private fun roots(): List<SemanticsNode> {
        fun find(view: View): RootForTest? {
            if (view is RootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().mapNotNull { find(it)?.semanticsOwner?.unmergedRootSemanticsNode }
    }

    fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots().flatMap { all(it) }
    }

    fun tag(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun text(text: String) = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Taps the node, or its nearest clickable ancestor (a button's label). */
    fun click(node: SemanticsNode?) {
        var at = node
        while (at != null && at.config.getOrNull(SemanticsActions.OnClick) == null) at = at.parent
        at!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [value] into the text field (the node or the field it belongs to). */
    fun type(node: SemanticsNode?, value: String) {
        var at = node
        while (at != null && at.config.getOrNull(SemanticsActions.SetText) == null) at = at.children.firstOrNull()
        at!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] (at most [times] rounds, about ten milliseconds each). */
    fun settle(times: Int = 300, done: () -> Boolean) {
        repeat(times) {
            // The main looper's clock moves on as the real one does, so frames and delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Drops the navigation requests queued so far. */
    fun drainNavigation() {
        while (runBlocking { withTimeoutOrNull(20) { NavDispatcher.actionStream.first() } } != null) Unit
    }

    /** The next navigation request of the given kind. */
    inline fun <reified T : NavAction> next(): T? = runBlocking {
        withTimeoutOrNull(2_000) { NavDispatcher.actionStream.first { it is T } as T }
    }
}
