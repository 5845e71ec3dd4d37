/*
 * Renders a chip that shows an icon and a label inside a clickable card, and adds a tagged
 * indicator after the label while selected. FilterChipContent reads the composer's change bits to
 * decide whether to run, then fills any defaulted argument: an empty click action, unselected, a
 * string resource label or a painter resource icon. It wraps the click action in a remembered
 * handler and passes FilterChipRow to ClickableCardView as the card's content. FilterChipRow opens
 * one layout node and emits the icon and the text into it, plus the indicator only when selected
 * is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chip

import androidx.compose.ui.materializeModifier
import app.card.ClickableCardView
import app.icons.AppIcons
import app.strings.AppStrings
import ui2.AppTheme
import app.ui.components3.StyledText
import app.ui.core.TestTagModifier
import c2.m
import app.ui.core.h2_2
import app.ui.core.n2_2
import app.ui.core.t_2
import app.ui.core.w_2
import app.core.j_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ui.inspection.h1_2

/**
 * Each bit in changedDefaults marks one parameter left at its default: 1 modifier, 2 onClick, 4
 * selected, 8 text, 16 icon. The changed argument carries three bits per parameter from bit 1 in
 * declaration order, and bit 0 makes the body run.
 */
fun FilterChipContent(
    modifier: Modifier?,
    onClick: (() -> Unit)?,
    selected: Boolean,
    text: String?,
    icon: androidx.compose.ui.graphics.painter.Painter?,
    composer: Composer,
    changed: Int,
    changedDefaults: Int,
) {
    var iconValue = icon
    val c = composer as Composer
    c.startRestartGroup(1435709342)
    // Dirty bits for each parameter, as tracked by the composer
    val modifierDefault = changedDefaults and 1
    var dirty: Int
    var modifierValue = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier fills its slot with both bits (6), which the skip test below still
        // reads as unchanged.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        // When the caller left this slot at zero, the composer is asked: 4 means changed, 2 means
        // the same as last time.
        dirty = (if (c.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val onClickDefault = changedDefaults and 2
    var onClickValue = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        // changedInstance compares the lambda by identity, so a new lambda object built on each
        // call reads as changed.
        dirty = dirty or (if (c.changedInstance(onClick)) 32 else 16)
    }
    val selectedDefault = changedDefaults and 4
    var selectedValue = selected
    if (selectedDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.changed(selected)) 256 else 128)
    }
    var textValue = text
    if ((changed and 0xc00) == 0) {
        // A defaulted text is never compared and counts as unchanged (1024), since its value is
        // only resolved later from a string resource.
        dirty = dirty or (if ((changedDefaults and 8) == 0 && c.changed(text)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // The icon is compared by equality unless bit 0x8000 of changed is set, in which case it
        // is compared by identity; a defaulted icon counts as unchanged.
        dirty = dirty or
            (if ((changedDefaults and 0x10) == 0 && (if ((0x8000 and changed) == 0) c.changed(icon) else c.changedInstance(icon))) 16384 else 8192)
    }
    // The mask keeps bit 0 and the low bit of each of the five slots, and it equals 9362 only when
    // bit 0 is clear and every slot reads unchanged. Example: 2+16+128+1024+8192 = 9362, so the
    // body is skipped if the composer is skipping. If onClick changed, its slot holds 32 instead
    // of 16, the sum no longer matches, and the body runs.
    if (((dirty and 0x2493) != 9362 || !c.skipping)) {
        c.startDefaults()
        val empty = Composer.Empty
        // On a restart (bit 0 set) with valid defaults, the values passed back in are kept and the
        // default expressions are not evaluated again.
        if ((changed and 1) != 0 && !c.defaultsInvalid) {
            c.skipToGroupEnd()
            if ((changedDefaults and 8) != 0) {
                // Defaulted text and icon slots are cleared to zero, meaning unknown, because
                // those values come from resource reads rather than from the caller.
                dirty = dirty and 0x1c00.inv()
            }
            if ((changedDefaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = Modifier
            }
            if (onClickDefault != 0) {
                // The no-op default is stored on first composition and the same instance is
                // returned afterwards, so a defaulted onClick never looks like a new lambda.
                var remembered = c.rememberedValue()
                if (remembered === empty) {
                    remembered = {}
                    c.updateRememberedValue(remembered)
                }
                onClickValue = remembered as () -> Unit
            }
            if (selectedDefault != 0) {
                selectedValue = false
            }
            if ((changedDefaults and 8) != 0) {
                textValue = androidx.compose.ui.res.stringResource(AppStrings.allFilters)
                dirty = dirty and 0x1c00.inv()
            }
            if ((changedDefaults and 0x10) != 0) {
                iconValue = androidx.compose.ui.res.painterResource(AppIcons.filters)
                dirty = dirty and 0xe000.inv()
            }
        }
        c.endDefaults()
        // The value of the composition local h1_2.i is read here and captured by the click handler
        // below.
        val focusManager = c.consume(h1_2.i) as m
        // The card's modifier combines the caller's modifier with the theme's chipHeight
        // dimension.
        val sizedModifier = n2_2.c(modifierValue, AppTheme.dimensions(c, AppTheme.stable).chipHeight)
        val elevation = 16f
        // The handler is rebuilt when the consumed value changes identity or the onClick slot
        // reads changed (32). A defaulted onClick sits at 48, so it never triggers a rebuild by
        // itself.
        val invalid = c.changedInstance(focusManager) or ((dirty and 0x70) == 32)
        var clickHandler = c.rememberedValue()
        // The handler dereferences onClickValue with !!, so a null onClick passed without its
        // default bit throws only when the chip is clicked.
        if (invalid || clickHandler === empty) {
            // Drop the current focus before running the click action
            clickHandler = {
                m.a(focusManager)
                onClickValue!!.invoke()
            }
            c.updateRememberedValue(clickHandler)
        }
        // The wrapped handler is passed in place of onClickValue, and the constant flags 12607488
        // carry no bits taken from dirty.
        ClickableCardView(
            sizedModifier,
            clickHandler as () -> Unit,
            0L,
            null,
            elevation,
            false,
            null,
            androidx.compose.runtime.internal.composableLambda(c, -1369793328, true, { _: w_2, contentComposer: Composer, contentChanged: Int ->
                FilterChipRow(iconValue, textValue, selectedValue, contentComposer, contentChanged)
            }),
            c,
            12607488,
            108,
        )
    } else {
        c.skipToGroupEnd()
    }
    // endRestartGroup may return null, and a restart lambda is registered only when it does not.
    // That lambda passes changed with bit 0 set, which makes the body run and take the keep-values
    // branch of the defaults block.
    val scope = c.endRestartGroup()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated
        scope.updateScope({ recomposer: Composer, _: Int ->
            FilterChipContent(
                modifierValue,
                onClickValue,
                selectedValue,
                textValue,
                iconValue,
                recomposer,
                androidx.compose.runtime.updateChangedFlags(changed or 1),
                changedDefaults,
            )
        })
    }
}

/**
 * The skip test looks only at bits 0 and 4 of changed, never at icon, text or selected. The row is
 * skipped only when bit 0 is clear, bit 4 is set and the composer is skipping.
 */
private fun FilterChipRow(icon: androidx.compose.ui.graphics.painter.Painter?, text: String?, selected: Boolean, composer: Composer, changed: Int) {
    val c = composer as Composer
    if (((changed and 0x11) != 16 || !c.skipping)) {
        val companion = Modifier
        val rowModifier = h0.c_2.C(n2_2.b(companion, 1.0f), 8f, 0f, 2)
        val measurePolicy = h2_2.a(h0.n_2.a, androidx.compose.ui.Alignment.CenterVertically, c, 48)
        val compositeKeyHash = c.compoundKeyHash
        val localMap = c.currentCompositionLocalMap
        val materializedModifier = c.materializeModifier(rowModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // A node is created only while inserting and is reused otherwise. Every child emitted
        // before the matching endNode becomes part of this row.
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(nodeFactory)
        } else {
            c.useNode()
        }
        // The measure policy, composition locals, key hash and materialized modifier are each
        // handed to j_2 together with the matching ComposeUiNode setter.
        j_2.H(c, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j_2.H(c, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j_2.w(c, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j_2.D(c, x2.g_2.h)
        j_2.H(c, materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val iconModifier = n2_2.j(companion, 16f)
        val iconTint = AppTheme.colors(c, AppTheme.stable).iconTint
        // The image has no content description and is tinted with the theme's iconTint.
        androidx.compose.foundation.Image(icon, contentDescription = null, modifier = iconModifier, colorFilter = e2.n_2(iconTint, 5))
        // The two gaps go to h0.c_2.E in one order around the label and in swapped order around
        // the indicator.
        val wideGap = 4f
        val narrowGap = 2f
        StyledText(
            h0.c_2.E(companion, wideGap, 0f, narrowGap, 0f, 10),
            text,
            AppTheme.typography(c, AppTheme.stable).filterChipLabel,
            null,
            0,
            0,
            0L,
            0,
            false,
            null,
            null,
            c,
            6,
            0,
            2040,
        )
        // Each branch opens a replace group with its own key, so toggling selected swaps the whole
        // group instead of matching it against the other branch. The unselected branch emits an
        // empty group.
        if (selected) {
            c.startReplaceGroup(808207035)
            // The indicator carries the test tag "SearchAllFiltersChipSelectIndicator" and takes
            // the theme's indicator color.
            t_2.a(
                TestTagModifier.withTestTag(
                    b0.p_2.h(
                        n2_2.j(h0.c_2.E(companion, narrowGap, 0f, wideGap, 0f, 10), 6f),
                        AppTheme.colors(c, AppTheme.stable).indicator,
                        p0.f_2.a,
                    ),
                    "SearchAllFiltersChipSelectIndicator",
                ),
                c,
                0,
            )
            c.endReplaceGroup()
        } else {
            c.startReplaceGroup(808540502)
            c.endReplaceGroup()
        }
        c.endNode()
    } else {
        c.skipToGroupEnd()
    }
}
