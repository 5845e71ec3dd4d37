/*
 * Provides two restartable text composables written directly against the Compose runtime.
 * styledText wraps StyledText for a String with minLines, and styledTextInput wraps material3 Text
 * for an AnnotatedString. Both fold argument change bits into dirty, resolve defaulted arguments
 * inside a defaults group, and then either run the text call or skip the group. A defaulted color
 * comes from AppTheme.colors.primary; otherwise the Long is rebuilt into a Color. Each restart
 * scope calls its private WithChanged twin, which adds the force bit to changed and calls back in,
 * so recomposition follows the same path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("StyledTextKt")
package app.ui.components3

import androidx.compose.material3.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import ui2.AppTheme
import androidx.compose.ui.Modifier

/**
 * Defaults bits: 1 modifier, 8 fontFamily, 0x10 maxLines, 0x20 minLines, 0x40 color, 0x80
 * overflow, 0x100 softWrap, 0x200 textDecoration, 0x400 onTextLayout. Omitted ones become Modifier,
 * null, Int.MAX_VALUE, 1, the theme's primary color, 1, true, null and null.
 */
@JvmName("styledText") fun styledText(
    modifier: Modifier,
    text: String,
    textStyle: TextStyle,
    fontFamily: TextAlign?,
    maxLines: Int,
    minLines: Int,
    color: Long,
    overflow: Int,
    softWrap: Boolean,
    textDecoration: TextDecoration?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Parameters are copied into vars so that defaults can replace them before the call, and the
    // restart lambda captures these vars, which hold the resolved values.
    var modifier = modifier
    var fontFamily = fontFamily
    var maxLines = maxLines
    var minLines = minLines
    var color = color
    var overflow = overflow
    var softWrap = softWrap
    var textDecoration = textDecoration
    var onTextLayout = onTextLayout
    val composerImpl = composer as Composer
    // changed holds three bits per parameter for the first ten parameters, starting at bit 1, with
    // bit 0 as force. changed1 carries onTextLayout in its own first slot.
    composerImpl.startRestartGroup(2015452253)
    val modifierDefault = defaults and 1
    // A defaulted modifier counts as static (6). A modifier the caller left uncertain is compared,
    // giving 4 if changed and 2 if the same.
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
    // Slot n sits at bit 1+3n. fontFamily is slot 3, so static is 0xc00, different is 2048 and
    // same is 1024.
    val fontFamilyDefault = defaults and 8
    if (fontFamilyDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composerImpl.changed(fontFamily)) 2048 else 1024)
    }
    val maxLinesDefault = defaults and 0x10
    if (maxLinesDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composerImpl.changed(maxLines)) 16384 else 8192)
    }
    val minLinesDefault = defaults and 0x20
    if (minLinesDefault != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or (if (composerImpl.changed(minLines)) 131072 else 65536)
    }
    // Color never gets the static pattern. When defaulted (0x40) it is reported as same, and it is
    // compared only when passed explicitly.
    if (changed and 0x180000 == 0) {
        dirty = dirty or (if (defaults and 0x40 == 0 && composerImpl.changed(color)) 1048576 else 524288)
    }
    val overflowDefault = defaults and 0x80
    if (overflowDefault != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0xc00000 == 0) {
        dirty = dirty or (if (composerImpl.changed(overflow)) 8388608 else 4194304)
    }
    val softWrapDefault = defaults and 0x100
    if (softWrapDefault != 0) {
        dirty = dirty or 0x6000000
    } else if (changed and 0x6000000 == 0) {
        dirty = dirty or (if (composerImpl.changed(softWrap)) 67108864 else 33554432)
    }
    val textDecorationDefault = defaults and 0x200
    if (textDecorationDefault != 0) {
        dirty = dirty or 0x30000000
    } else if (changed and 0x30000000 == 0) {
        dirty = dirty or (if (composerImpl.changed(textDecoration)) 536870912 else 268435456)
    }
    val onTextLayoutDefault = defaults and 0x400
    // onTextLayout would need bits 31 to 33, past dirty's 32 bits, so its status lives in slot 0
    // of dirty1. It gets 6 when defaulted, or else 4 or 2 from an instance comparison.
    val dirty1 = if (onTextLayoutDefault != 0) {
        changed1 or 6
    } else if (changed1 and 6 == 0) {
        changed1 or (if (composerImpl.changedInstance(onTextLayout)) 4 else 2)
    } else {
        changed1
    }
    // The body is skipped only when all ten dirty slots and dirty1's slot report same or static,
    // bit 0 of both is clear, and the composer is skipping. For example, everything same gives
    // dirty masked to 0x12492492 and dirty1 masked to 2.
    if ((dirty and 0x12492493 != 0x12492492 || dirty1 and 3 != 2 || !composerImpl.skipping)) {
        composerImpl.startDefaults()
        // On a restart call (bit 0 set by styledTextWithChanged) with valid defaults, the default
        // assignments are skipped, and the values captured by the restart lambda are used as
        // passed.
        if (changed and 1 != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            // Both branches clear the color slot (0x380000) when color is defaulted, so the slot
            // becomes uncertain instead of the same it was reported as.
            if (defaults and 0x40 != 0) {
                dirty = dirty and 0x380000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier
            }
            if (fontFamilyDefault != 0) {
                fontFamily = null
            }
            if (maxLinesDefault != 0) {
                maxLines = Int.MAX_VALUE
            }
            if (minLinesDefault != 0) {
                minLines = 1
            }
            if (defaults and 0x40 != 0) {
                dirty = dirty and 0x380000.inv()
            }
            if (overflowDefault != 0) {
                overflow = 1
            }
            if (softWrapDefault != 0) {
                softWrap = true
            }
            if (textDecorationDefault != 0) {
                textDecoration = null
            }
            if (onTextLayoutDefault != 0) {
                onTextLayout = null
            }
        }
        // endDefaults closes the group opened by startDefaults on either branch, before the body
        // call.
        composerImpl.endDefaults()
        val shifted = dirty shr 3
        // Kotlin cannot hand a composer to a composable: the source-form StyledText runs as a
        // composable lambda invoked with this composer (a defaulted color is the theme primary).
        val call: @Composable () -> Unit = { StyledText(modifier, text, textStyle, fontFamily, maxLines, minLines, if (defaults and 0x40 != 0) AppTheme.colors.primary else Color(color.toULong()), TextOverflow(overflow), softWrap, textDecoration, onTextLayout) }
        // The cast exposes the (Composer, Int) form of the composable lambda, which is then called
        // with this composer and changed flags of 0.
        @Suppress("UNCHECKED_CAST") (call as (Composer, Int) -> Unit)(composerImpl, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The restart re-enters through styledTextWithChanged with the original changed, changed1 and
    // defaults, plus the composer it is given.
    val r = composerImpl.endRestartGroup()
    if (r == null) return
    r.updateScope({ nextComposer: Composer, force: Int -> styledTextWithChanged(modifier, text, textStyle, fontFamily, maxLines, minLines, color, overflow, softWrap, textDecoration, onTextLayout, changed, changed1, defaults, nextComposer, force) })
}

/**
 * Uses the same scheme as styledText, for an AnnotatedString without minLines. The defaults bits
 * are 1 modifier, 8 fontFamily, 0x10 maxLines, 0x20 color, 0x40 overflow, 0x80 softWrap, 0x100
 * textDecoration and 0x200 onTextLayout. All ten parameters fit in dirty, so there is no changed1.
 */
@JvmName("styledTextInput") fun styledTextInput(modifier: Modifier, text: AnnotatedString, textStyle: TextStyle, fontFamily: TextAlign?, maxLines: Int, color: Long, overflow: Int, softWrap: Boolean, textDecoration: TextDecoration?, onTextLayout: (TextLayoutResult) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var modifier = modifier
    var fontFamily = fontFamily
    var maxLines = maxLines
    var color = color
    var overflow = overflow
    var softWrap = softWrap
    var textDecoration = textDecoration
    var onTextLayout = onTextLayout
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1680434534)
    val modifierDefault = defaults and 1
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
    val fontFamilyDefault = defaults and 8
    if (fontFamilyDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composerImpl.changed(fontFamily)) 2048 else 1024)
    }
    val maxLinesDefault = defaults and 0x10
    if (maxLinesDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composerImpl.changed(maxLines)) 16384 else 8192)
    }
    if (changed and 0x30000 == 0) {
        // Color is slot 5 (bits 16 to 18). It is reported as same (65536) when defaulted and
        // compared only when passed.
        dirty = dirty or (if (defaults and 0x20 == 0 && composerImpl.changed(color)) 131072 else 65536)
    }
    val overflowDefault = defaults and 0x40
    if (overflowDefault != 0) {
        dirty = dirty or 0x180000
    } else if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composerImpl.changed(overflow)) 1048576 else 524288)
    }
    val softWrapDefault = defaults and 0x80
    if (softWrapDefault != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0xc00000 == 0) {
        dirty = dirty or (if (composerImpl.changed(softWrap)) 8388608 else 4194304)
    }
    val textDecorationDefault = defaults and 0x100
    if (textDecorationDefault != 0) {
        dirty = dirty or 0x6000000
    } else if (changed and 0x6000000 == 0) {
        dirty = dirty or (if (composerImpl.changed(textDecoration)) 67108864 else 33554432)
    }
    val onTextLayoutDefault = defaults and 0x200
    if (onTextLayoutDefault != 0) {
        dirty = dirty or 0x30000000
    } else if (changed and 0x30000000 == 0) {
        // onTextLayout is compared by instance, and its slot 9 takes 0x30000000 when defaulted.
        dirty = dirty or (if (composerImpl.changedInstance(onTextLayout)) 536870912 else 268435456)
    }
    // All ten slots same gives exactly 0x12492492. Any different or uncertain slot, the force bit,
    // or a non-skipping composer runs the body.
    if ((dirty and 0x12492493 != 0x12492492 || !composerImpl.skipping)) {
        composerImpl.startDefaults()
        // On a restart with valid defaults, the defaulted values, including the remembered
        // callback, are not recomputed, and only the color slot (0x70000) is cleared.
        if (changed and 1 != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if (defaults and 0x20 != 0) {
                dirty = dirty and 0x70000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier
            }
            if (fontFamilyDefault != 0) {
                fontFamily = null
            }
            if (maxLinesDefault != 0) {
                maxLines = Int.MAX_VALUE
            }
            if (defaults and 0x20 != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if (overflowDefault != 0) {
                overflow = 1
            }
            if (softWrapDefault != 0) {
                softWrap = true
            }
            if (textDecorationDefault != 0) {
                textDecoration = null
            }
            if (onTextLayoutDefault != 0) {
                // The default no-op callback is remembered across recompositions
                var remembered = composerImpl.rememberedValue()
                // When P() returns Composer.Empty, a new callback is created and saved with p0; otherwise
                // the stored one is reused.
                if (remembered == Composer.Empty) {
                    remembered = { it: TextLayoutResult -> onNoOp(it) }
                    // The new callback is stored in the current slot, so the next rememberedValue
                    // call at this position returns it.
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                onTextLayout = remembered as (TextLayoutResult) -> Unit
            }
        }
        composerImpl.endDefaults()
        val shifted = dirty shr 3
        val shifted9 = dirty shr 9
        // As in styledText: material3 Text on the annotated string, run as a composable lambda.
        val call: @Composable () -> Unit = { Text(text, modifier, if (defaults and 0x20 != 0) AppTheme.colors.primary else Color(color.toULong()), textDecoration = textDecoration, textAlign = fontFamily, overflow = TextOverflow(overflow), softWrap = softWrap, maxLines = maxLines, onTextLayout = onTextLayout, style = textStyle) }
        // fontFamily goes to Text as textAlign, and color is rebuilt from its Long bits through
        // toULong unless it is defaulted to the theme primary.
        @Suppress("UNCHECKED_CAST") (call as (Composer, Int) -> Unit)(composerImpl, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val r = composerImpl.endRestartGroup()
    // A restart happens only when the group produced a scope, and it re-enters through
    // styledTextInputWithChanged.
    if (r != null) r.updateScope({ nextComposer: Composer, force: Int -> styledTextInputWithChanged(modifier, text, textStyle, fontFamily, maxLines, color, overflow, softWrap, textDecoration, onTextLayout, changed, defaults, nextComposer, force) })
}

/**
 * Adds force bit 0 to changed only, while changed1 goes through updateChangedFlags without it. Bit
 * 0 of dirty alone still fails the mask test, so the restarted body runs.
 */
private fun styledTextWithChanged(modifier: Modifier, text: String, textStyle: TextStyle, fontFamily: TextAlign?, maxLines: Int, minLines: Int, color: Long, overflow: Int, softWrap: Boolean, textDecoration: TextDecoration?, onTextLayout: ((TextLayoutResult) -> Unit)?, changed: Int, changed1: Int, defaults: Int, composer: Composer, force: Int): Unit = styledText(modifier, text, textStyle, fontFamily, maxLines, minLines, color, overflow, softWrap, textDecoration, onTextLayout, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), androidx.compose.runtime.updateChangedFlags(changed1), defaults)

// Default text layout callback that ignores the result
fun onNoOp(it: TextLayoutResult): Unit {
}

/**
 * This is the restart path for styledTextInput. changed gains bit 0, so the skip test fails and
 * the body runs again with the same defaults bits.
 */
private fun styledTextInputWithChanged(modifier: Modifier, text: AnnotatedString, textStyle: TextStyle, fontFamily: TextAlign?, maxLines: Int, color: Long, overflow: Int, softWrap: Boolean, textDecoration: TextDecoration?, onTextLayout: (TextLayoutResult) -> Unit, changed: Int, defaults: Int, composer: Composer, force: Int): Unit = styledTextInput(modifier, text, textStyle, fontFamily, maxLines, color, overflow, softWrap, textDecoration, onTextLayout, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
