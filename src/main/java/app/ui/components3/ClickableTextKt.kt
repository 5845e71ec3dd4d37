/*
 * Wraps foundation ClickableText in a restartable composable whose composer bookkeeping is written
 * out by hand. drawClickableText opens a restart group, folds the change status of each parameter
 * into dirty, and fills in defaulted arguments. It then either runs ClickableText or skips the
 * group. Its restart scope calls clickableText, which passes through clickableTextWithChanged to
 * call drawClickableText again with the force bit added, so recomposition repeats the same path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")
@file:JvmName("ClickableTextKt")
package app.ui.components3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composer
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.Modifier

fun clickableText(modifier: Modifier, text: AnnotatedString, textStyle: TextStyle, maxLines: Int, minLines: Int, softWrap: Boolean, onClick: (Int) -> Unit, changed: Int, defaults: Int, composer: Composer, force: Int): Unit = clickableTextWithChanged(modifier, text, textStyle, maxLines, minLines, softWrap, onClick, changed, defaults, composer, force)

/**
 * The defaults bits are 1 modifier, 8 maxLines, 0x10 minLines and 0x20 softWrap. changed packs
 * three bits per parameter in parameter order, starting at bit 1, and bit 0 is the force flag.
 */
fun drawClickableText(modifier: Modifier, text: AnnotatedString, textStyle: TextStyle, maxLines: Int, minLines: Int, softWrap: Boolean, onClick: (Int) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var modifier = modifier
    var maxLines = maxLines
    var minLines = minLines
    var softWrap = softWrap
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-773125958)
    val modifierDefault = defaults and 1
    // A defaulted modifier is marked static (6). Otherwise, if the caller left its slot uncertain,
    // the composer compares the modifier and sets 4 for different or 2 for same.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if (changed and 6 == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (composerImpl.changed(text)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composerImpl.changed(textStyle)) 256 else 128)
    }
    val maxLinesDefault = defaults and 8
    if (maxLinesDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composerImpl.changed(maxLines)) 2048 else 1024)
    }
    val minLinesDefault = defaults and 0x10
    if (minLinesDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composerImpl.changed(minLines)) 16384 else 8192)
    }
    val softWrapDefault = defaults and 0x20
    if (softWrapDefault != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or (if (composerImpl.changed(softWrap)) 131072 else 65536)
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 1048576 else 524288)
    }
    // Mask 0x92493 takes bit 0 and the low bit of each of the seven slots. The body is skipped
    // only when every slot reports same or static, force is clear and the composer is skipping.
    // For example, all seven slots same gives exactly 0x92492, and the group is skipped.
    if ((dirty and 0x92493 != 0x92492 || !composerImpl.skipping)) {
        // Defaults are resolved only when the body runs: a plain Modifier, Int.MAX_VALUE lines, a
        // minimum of 1 line, and soft wrap on.
        if (modifierDefault != 0) {
            modifier = Modifier
        }
        if (maxLinesDefault != 0) {
            maxLines = Int.MAX_VALUE
        }
        if (minLinesDefault != 0) {
            minLines = 1
        }
        if (softWrapDefault != 0) {
            softWrap = true
        }
        // Foundation ClickableText run as a composable lambda with this composer (Kotlin cannot pass
        // one directly); its overflow slot gets minLines (1 = TextOverflow.Clip).
        val shifted = dirty shl 3
        val call: @Composable () -> Unit = { ClickableText(text, modifier, textStyle, softWrap, TextOverflow(minLines), maxLines, onClick = onClick) }
        @Suppress("UNCHECKED_CAST") (call as (Composer, Int) -> Unit)(composerImpl, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // endRestartGroup gives null when the group needs no restart scope. Otherwise the scope
    // re-enters through clickableText with the same arguments and defaults.
    val r = composerImpl.endRestartGroup()
    if (r == null) return
    r.updateScope({ nextComposer: Composer, force: Int -> clickableText(modifier, text, textStyle, maxLines, minLines, softWrap, onClick, changed, defaults, nextComposer, force) })
}

/**
 * Adds bit 0 (force) to changed before calling drawClickableText, so the mask test fails and a
 * restarted call runs the body instead of skipping.
 */
private fun clickableTextWithChanged(modifier: Modifier, text: AnnotatedString, textStyle: TextStyle, maxLines: Int, minLines: Int, softWrap: Boolean, onClick: (Int) -> Unit, changed: Int, defaults: Int, composer: Composer, force: Int): Unit = drawClickableText(modifier, text, textStyle, maxLines, minLines, softWrap, onClick, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
