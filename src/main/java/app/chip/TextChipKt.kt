/*
 * Renders a clickable card holding one styled label, with container and content colors given by
 * the caller or taken from the theme. TextChipContent computes change bits, fills defaults inside
 * a defaults group and wraps onClick in a remembered handler. It then forwards part of its own
 * change state to ClickableCardView, and TextChipLabel draws the text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chip

import app.card.ClickableCardView
import ui2.AppTheme
import app.ui.components3.StyledText
import app.ui.core.w_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * changedDefaults marks defaulted parameters: 2 modifier, 4 containerColor, 8 contentColor, 16
 * onClick. Text has no default and is the first slot, in bits 1 to 3.
 */
fun TextChipContent(
    text: String,
    modifier: Modifier?,
    containerColor: Long,
    contentColor: Long,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    changedDefaults: Int,
) {
    val c = composer as Composer
    c.startRestartGroup(-239181839)
    // Dirty bits for each parameter, as tracked by the composer
    var dirty = if ((changed and 6) == 0) (if (c.changed(text)) 4 else 2) or changed else changed
    val modifierDefault = changedDefaults and 2
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // A defaulted color is never compared and counts as unchanged (128 here, 1024 below),
        // because its value is read from the theme later.
        dirty = dirty or (if ((changedDefaults and 4) == 0 && c.changed(containerColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((changedDefaults and 8) == 0 && c.changed(contentColor)) 2048 else 1024)
    }
    val onClickDefault = changedDefaults and 0x10
    var onClickValue = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (c.changedInstance(onClick)) 16384 else 8192)
    }
    var containerColorValue = containerColor
    var contentColorValue = contentColor
    if (((dirty and 0x2493) != 9362 || !c.skipping)) {
        c.startDefaults()
        val empty = Composer.Empty
        // On a restart with valid defaults, the colors passed back in are kept and the theme is
        // not read again. The defaulted color slots are still cleared to zero, as on a first run.
        if ((changed and 1) != 0 && !c.defaultsInvalid) {
            c.skipToGroupEnd()
            if ((changedDefaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            dirty = if ((changedDefaults and 8) != 0) dirty and 0x1c00.inv() else dirty
        } else {
            modifierValue = if (modifierDefault != 0) Modifier else modifierValue
            if ((changedDefaults and 4) != 0) {
                containerColorValue = AppTheme.colors(c, AppTheme.stable).container
                dirty = dirty and 0x380.inv()
            }
            if ((changedDefaults and 8) != 0) {
                contentColorValue = AppTheme.colors(c, AppTheme.stable).content
                dirty = dirty and 0x1c00.inv()
            }
            if (onClickDefault != 0) {
                var remembered = c.rememberedValue()
                if (remembered === empty) {
                    remembered = {}
                    c.updateRememberedValue(remembered)
                }
                onClickValue = remembered as () -> Unit
            }
        }
        c.endDefaults()
        val elevation = 16f
        // The onClick slot equals 16384 only when the composer saw a new instance. A defaulted
        // onClick fills the slot with 0x6000, so it never forces a new handler.
        val onClickChanged = (0xe000 and dirty) == 16384
        var clickHandler = c.rememberedValue()
        if (onClickChanged || clickHandler === empty) {
            // The handler reads onClickValue at click time, so a null onClick passed without its
            // default bit throws only when clicked.
            clickHandler = { onClickValue!!.invoke() }
            c.updateRememberedValue(clickHandler)
        }
        // The flags move the modifier slot (bits 4 to 6) down to bits 1 to 3 for the card's first
        // argument, and keep the containerColor slot (0x380) in place for the card's third
        // argument. A defaulted container color has those bits cleared, so the card sees it as
        // unknown.
        ClickableCardView(
            modifierValue,
            clickHandler as () -> Unit,
            containerColorValue,
            null,
            elevation,
            false,
            null,
            androidx.compose.runtime.internal.composableLambda(c, 1281639807, true, { _: w_2, contentComposer: Composer, contentChanged: Int ->
                TextChipLabel(text, contentColorValue, contentComposer, contentChanged)
            }),
            c,
            (dirty shr 3 and 0xe) or 0xc06000 or (dirty and 0x380),
            104,
        )
    } else {
        c.skipToGroupEnd()
    }
    val scope = c.endRestartGroup()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated
        scope.updateScope({ recomposer: Composer, _: Int ->
            TextChipContent(
                text,
                modifierValue,
                containerColorValue,
                contentColorValue,
                onClickValue,
                recomposer,
                androidx.compose.runtime.updateChangedFlags(changed or 1),
                changedDefaults,
            )
        })
    }
}

/**
 * The label is skipped only when bit 0 of changed is clear, bit 4 is set and the composer is
 * skipping. Text and color are not compared here.
 */
private fun TextChipLabel(text: String, color: Long, composer: Composer, changed: Int) {
    val c = composer as Composer
    if (((changed and 0x11) != 16 || !c.skipping)) {
        StyledText(
            h0.c_2.B(Modifier, 16f, 8f),
            text,
            AppTheme.typography(c, AppTheme.stable).chipLabel,
            null,
            0,
            0,
            color,
            0,
            false,
            null,
            null,
            c,
            0,
            0,
            1976,
        )
    } else {
        c.skipToGroupEnd()
    }
}
