/*
 * Turns feedback text styles into span style objects while carrying state from one call to the
 * next. A BlockStyle clears the collected link styles and sets the size level and scale that
 * currentFont and scaledFontSize read, so it must be applied before the inline styles it governs.
 * Bold and italic styles load a one-call typeface that currentFontFamily prefers, and link styles
 * are appended to spans.
 */
package feedback

import android.content.res.Resources
import android.graphics.Typeface
import java.util.ArrayList

class FeedbackTextStyler(
    val defaultFont: FeedbackFont,
    val color: FeedbackColor,
    val linkColor: FeedbackColor,
    val feedbackTheme: FeedbackTheme,
    val content: Function1<Any?, Any?>
) {

    val spans: ArrayList<FeedbackTextStyle> = ArrayList()
    var fontSizeLevel = 1
    var fontScale = 1.0f
    var typeface: Typeface? = null

    val clickableHelper: y.b0_2 = y.b0_2(26, this)

    fun toSpanStyle(textStyle: FeedbackTextStyle): i3.i0_2 {
        // Cleared first so that a bold or italic face from an earlier call never reaches
        // currentFontFamily for a later style.
        typeface = null
        if (textStyle is BoldStyle) {
            val context = (me.a_2.c ?: throw UninitializedPropertyAccessException("lateinit property sdkComponent has not been initialized")).context
            typeface = n4.f_2.a(context, currentFont().typeface(), m3.r_2.k.b, false)
            return i3.i0_2(0L, scaledFontSize(), null, null, null, currentFontFamily(), null, 0L, null, null, null, 0L, null, null, 65501)
        }
        if (textStyle is ItalicStyle) {
            val context = (me.a_2.c ?: throw UninitializedPropertyAccessException("lateinit property sdkComponent has not been initialized")).context
            typeface = n4.f_2.a(context, currentFont().typeface(), currentFont().weight(), true)
            return i3.i0_2(0L, scaledFontSize(), null, null, null, currentFontFamily(), null, 0L, null, null, null, 0L, null, null, 65501)
        }
        if (textStyle is BoldItalicStyle) {
            val context = (me.a_2.c ?: throw UninitializedPropertyAccessException("lateinit property sdkComponent has not been initialized")).context
            typeface = n4.f_2.a(context, currentFont().typeface(), m3.r_2.k.b, true)
            return i3.i0_2(0L, scaledFontSize(), null, null, null, currentFontFamily(), null, 0L, null, null, null, 0L, null, null, 65501)
        }
        if (textStyle is LinkStyle) {
            spans.add(textStyle)
            return i3.i0_2(me.a_2.g(linkColor), 0L, null, null, null, null, null, 0L, null, null, null, 0L, t3.l.c, null, 61438)
        }
        if (textStyle is DecorationStyle) {
            return i3.i0_2(0L, scaledFontSize(), null, null, null, null, null, 0L, null, null, null, 0L, t3.l.d, null, 61437)
        }
        if (textStyle is DecoratedLinkStyle) {
            spans.add(textStyle)
            val fontSize = scaledFontSize()
            return i3.i0_2(me.a_2.g(linkColor), fontSize, null, null, null, null, null, 0L, null, null, null, 0L, t3.l(3), null, 61436)
        }
        if (textStyle is BlockStyle) {
            // A block starts a new run of links, so links gathered for the previous block are
            // dropped.
            spans.clear()
            val size = textStyle.size
            val platform = textStyle.platform
            // Scale factor depends on the platform and the size level
            fontScale = when (i1.b_2.b(platform)) {
                // Example: platform index 0 with size index 1 gives 0.91, platform index 2 with
                // size index 3 gives 1.13, and platform index 1 keeps 1.0 for every size.
                0 -> when (i1.b_2.b(size)) { 0 -> 1.0f; 1 -> 0.91f; 2 -> 0.9f; 3 -> 0.88f; else -> throw kotlin.NoWhenBranchMatchedException() }
                1 -> 1.0f
                2 -> when (i1.b_2.b(size)) { 0 -> 1.0f; 1 -> 1.09f; 2 -> 1.1f; 3 -> 1.13f; else -> throw kotlin.NoWhenBranchMatchedException() }
                else -> throw kotlin.NoWhenBranchMatchedException()
            }
            // Set after the scale, so the span returned below already uses the new level in
            // scaledFontSize and currentFontFamily.
            fontSizeLevel = size
            return i3.i0_2(me.a_2.g(color), scaledFontSize(), null, null, null, currentFontFamily(), null, 0L, null, null, null, 0L, null, null, 65500)
        }
        if (textStyle is AccentStyle) {
            return i3.i0_2(me.a_2.g(feedbackTheme.accentColor()), scaledFontSize(), null, null, null, currentFontFamily(), null, 0L, null, null, null, 0L, null, null, 65500)
        }
        // Any other style subtype throws instead of returning a default span.
        throw kotlin.NoWhenBranchMatchedException()
    }

    fun currentFont(): FeedbackFont = when (i1.b_2.b(fontSizeLevel)) {
        0 -> defaultFont
        1 -> feedbackTheme.smallFont()
        2 -> feedbackTheme.mediumFont()
        3 -> feedbackTheme.largeFont()
        else -> throw kotlin.NoWhenBranchMatchedException()
    }

    fun currentFontFamily(): m3.u_2 {
        val tf = typeface
        // A typeface set by the current bold or italic call takes precedence over the level's
        // font.
        return if (tf != null) androidx.compose.ui.text.font.FontFamily(tf)
        else androidx.compose.ui.text.font.FontFamily(currentFont().typeface())
    }

    /**
     * Converts the level's font size to pixels, applies fontScale, divides by screen density and
     * truncates; 42 px at scale 0.91 and density 2.625 gives 14.56, passed as 14.
     */
    fun scaledFontSize(): Long =
        xv.c_2.A(((currentFont().textSize().toPx() * fontScale) / Resources.getSystem().displayMetrics.density).toInt())
}
