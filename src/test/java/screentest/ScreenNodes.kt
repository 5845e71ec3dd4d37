package screentest

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A composed screen read through its semantics tree, dialogs included (they have windows of their
 * own): the texts it shows, and a tap on a text, an icon's description or a test tag.
 */
class ScreenNodes(private val activity: Activity) {

    private fun windows(): List<RootForTest> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull { findRoot(it) }

    private fun roots(): List<SemanticsNode> = windows().map { it.semanticsOwner.unmergedRootSemanticsNode }

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun label(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag))

    private fun tree(node: SemanticsNode, indent: String): String =
        "$indent${node.boundsInRoot} ${label(node)}\n" + node.children.joinToString("") { tree(it, "$indent  ") }

    /** Every text, icon description and test tag on the screen. */
    fun texts(): List<String> = roots().flatMap { all(it) }.flatMap { label(it) }

    /**
     * Lets the main looper and the stores' background work run until [done] holds (or [rounds]
     * pass: some seconds, for a busy machine).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idleUntil(rounds: Int = 600, done: () -> Boolean = { false }) {
        repeat(rounds) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            // Without drawing, a change inside the composition (not of its size) is measured and
            // placed only here.
            windows().forEach { it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(10)
        }
    }

    fun waitFor(text: String) {
        idleUntil { text in texts() }
        if (text !in texts()) fail("\"$text\" is not on the screen:\n" + roots().joinToString("\n") { tree(it, "") })
    }

    /** Taps the clickable node that holds [text] (a text, an icon description or a test tag). */
    fun tap(text: String) {
        waitFor(text)
        var node: SemanticsNode? = roots().flatMap { all(it) }.first { text in label(it) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: fail("\"$text\" is not clickable")
        idleUntil(20)
    }

    /** Taps the checkbox (or switch) inside the node tagged [tag]. */
    fun tapToggle(tag: String) {
        waitFor(tag)
        val row = roots().flatMap { all(it) }.first { tag in label(it) }
        val toggle = all(row).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        toggle.config[SemanticsActions.OnClick].action?.invoke()
        idleUntil(20)
    }

    companion object {
        /**
         * Takes the navigation actions a test's taps left in NavDispatcher's queue (no host takes
         * them here), so that later tests do not receive them.
         */
        fun drainNavigation() = runBlocking {
            withTimeoutOrNull(100) { NavDispatcher.actionStream.collect { } }
            Unit
        }
    }
}
