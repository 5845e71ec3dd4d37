package ru.x5.food

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** The texts of [this] node and of the nodes below it. */
internal fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/** The contrast ratio of two colours (1 to 21), from their relative luminances. */
internal fun contrast(a: Int, b: Int): Double {
    fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
        .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        .let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }
    return (maxOf(luminance(a), luminance(b)) + 0.05) / (minOf(luminance(a), luminance(b)) + 0.05)
}

/** What MainActivity's window shows, for the tests that start the app's activity. */
internal class ActivityScreen(val root: View) {
    /** Two seconds of frames; the views are laid out when drawn (Robolectric draws nothing itself). */
    fun idle() = repeat(20) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        draw()
    }

    /** Frames until [done] holds (the server's answers come on the app's IO threads, in real time), at most 30 s. */
    fun idle(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "not reached in 30 s; the screen shows:\n${texts()}" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            draw()
            Thread.sleep(20)
        }
    }

    fun draw(): Bitmap =
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    /**
     * The drawn colours in the node's first text (the node itself or the first below it), within
     * the text's own box (inside its padding, so a rounded background's corners stay out): its
     * glyphs' (the one that stands out most) and the colour behind them (the commonest).
     */
    fun colours(node: SemanticsNode): Pair<Int, Int> {
        fun label(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsProperties.Text in it.config } ?: node.children.firstNotNullOfOrNull(::label)
        val bounds = label(node)!!.layoutInfo.coordinates.boundsInRoot()
        val pixels = IntArray(bounds.width.toInt() * bounds.height.toInt())
        draw().getPixels(pixels, 0, bounds.width.toInt(), bounds.left.toInt(), bounds.top.toInt(), bounds.width.toInt(), bounds.height.toInt())
        val behind = pixels.groupBy { it }.maxBy { it.value.size }.key
        return pixels.maxBy { contrast(it, behind) } to behind
    }

    fun semantics(): SemanticsNode = findRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode

    fun findTag(tag: String, node: SemanticsNode = semantics()): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?: node.children.firstNotNullOfOrNull { findTag(tag, it) }

    /** The texts of every compose root in the window (a dialog is a window of its own). */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Clicks the node on screen showing [text] or tagged [tag] (or its nearest clickable parent). */
    fun click(text: String? = null, tag: String? = null) {
        // A pager keeps its neighbour pages composed beside the one on screen.
        val node = nodes().firstOrNull {
            onScreen(it) && ((tag != null && it.config.getOrNull(SemanticsProperties.TestTag) == tag) ||
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true)
        }
        var clickable = checkNotNull(node) { "no ${text ?: tag} on screen:\n${texts()}" }
        while (clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = checkNotNull(clickable.parent) { "${text ?: tag} is not clickable" }
        clickable.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Whether the node tagged [tag] is placed on screen (a pager places its neighbour pages beside it). */
    fun onScreen(tag: String) = nodes().any { onScreen(it) && it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun onScreen(node: SemanticsNode) =
        node.boundsInRoot.width > 0f && node.boundsInRoot.left >= 0f && node.boundsInRoot.left < root.width

    /** Scrolls the screen's list on until the node tagged [tag] is composed. */
    fun scrollTo(tag: String) = repeat(30) {
        if (nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) return
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action?.invoke(0f, 600f)
        idle()
    }

    /** Every semantics node of every compose root in the window. */
    fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        listOfNotNull(view as? RootForTest) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
