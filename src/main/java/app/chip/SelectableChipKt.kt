/*
 * Renders a chip whose card background, optional icon and label follow its selected state.
 * SelectableChipContent checks the composer's change bits to decide whether to run, resolves
 * defaulted arguments and picks container and content colors from selected. It then hands
 * SelectableChipRow to ClickableCardView as content, along with the caller's onClick unwrapped.
 * SelectableChipRow opens one layout node tagged by selection state and emits an icon only when
 * one is given, followed by the formatted text, both in the content color.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chip

import androidx.compose.ui.materializeModifier
import app.card.ClickableCardView
import app.palette.Palette
import app.text.TextFormatting
import ui2.AppTheme
import app.ui.components3.StyledText
import app.ui.core.TestTagModifier
import app.ui.c3_2
import app.ui.core.h2_2
import app.ui.core.n2_2
import app.ui.core.w_2
import app.core.j_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * changedDefaults marks defaulted parameters: 1 modifier, 8 icon, 16 onClick. Text and selected
 * have no default and are always compared when the caller leaves their slots at zero.
 */
fun SelectableChipContent(
    modifier: Modifier?,
    text: String,
    selected: Boolean,
    icon: Int?,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    changedDefaults: Int,
) {
    val c = composer as Composer
    c.startRestartGroup(243491936)
    // Dirty bits for each parameter, as tracked by the composer
    val modifierDefault = changedDefaults and 1
    var dirty: Int
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (c.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (c.changed(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (c.changed(selected)) 256 else 128)
    }
    val iconDefault = changedDefaults and 8
    var iconValue = icon
    if (iconDefault != 0) {
        // A defaulted icon fills its slot with both bits, which the skip test reads as unchanged.
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (c.changed(icon)) 2048 else 1024)
    }
    val onClickDefault = changedDefaults and 0x10
    var onClickValue = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (c.changedInstance(onClick)) 16384 else 8192)
    }
    // The body is skipped only when bit 0 is clear and all five slots read unchanged. Example: a
    // flipped selected flag sets 256 instead of 128, bit 7 is clear, and the body runs.
    if (((dirty and 0x2493) != 9362 || !c.skipping)) {
        // No defaults group is opened here, so defaults are resolved again on every run, restarts
        // included.
        if (modifierDefault != 0) {
            modifierValue = Modifier
        }
        if (iconDefault != 0) {
            // A defaulted icon becomes null, which makes the row emit no icon.
            iconValue = null
        }
        if (onClickDefault != 0) {
            // The default no-op lambda is created only when the slot reads Composer.Empty, then stored, so
            // later runs reuse that same instance.
            var remembered = c.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = {}
                c.updateRememberedValue(remembered)
            }
            onClickValue = remembered as () -> Unit
        }
        val containerColor: Long
        // Both branches share the single endReplaceGroup below, so each branch must open exactly
        // one group.
        if (selected) {
            c.startReplaceGroup(2067524041)
            containerColor = AppTheme.colors(c, AppTheme.stable).selectedContainer
        } else {
            c.startReplaceGroup(2067525000)
            containerColor = AppTheme.colors(c, AppTheme.stable).container
        }
        c.endReplaceGroup()
        val contentColor: Long
        // In the selected branch the group is closed before Palette.selectedContent is read, and
        // that read does not go through the composer.
        if (selected) {
            c.startReplaceGroup(2067527048)
            c.endReplaceGroup()
            contentColor = Palette.selectedContent
        } else {
            c.startReplaceGroup(2067527976)
            contentColor = AppTheme.colors(c, AppTheme.stable).content
            c.endReplaceGroup()
        }
        // The card's modifier combines the caller's modifier with the theme's chipHeight
        // dimension.
        val sizedModifier = n2_2.c(modifierValue, AppTheme.dimensions(c, AppTheme.stable).chipHeight)
        val chipIcon = iconValue
        // The flags shift dirty right by 9, moving the onClick slot (bits 13 to 15) to bits 4 to
        // 6, the slot of the card's second argument where onClickValue is passed. The card thus
        // learns whether onClick changed, and the remaining bits come from the fixed 0xc06000.
        ClickableCardView(
            sizedModifier,
            onClickValue,
            containerColor,
            null,
            16f,
            false,
            null,
            androidx.compose.runtime.internal.composableLambda(c, 1964832494, true, { scope: w_2, contentComposer: Composer, contentChanged: Int ->
                SelectableChipRow(selected, chipIcon, text, contentColor, scope, contentComposer, contentChanged)
            }),
            c,
            (dirty shr 9 and 0x70) or 0xc06000,
            104,
        )
    } else {
        c.skipToGroupEnd()
    }
    val scope = c.endRestartGroup()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated
        scope.updateScope({ recomposer: Composer, _: Int ->
            SelectableChipContent(
                modifierValue,
                text,
                selected,
                iconValue,
                onClickValue,
                recomposer,
                androidx.compose.runtime.updateChangedFlags(changed or 1),
                changedDefaults,
            )
        })
    }
}

/**
 * Unlike the other rows, this one compares its scope argument into bits 1 and 2. It is skipped
 * only when bit 0 is clear, the scope reads unchanged (2) and bit 4 is set, which gives 18 under
 * the mask 0x13.
 */
private fun SelectableChipRow(
    selected: Boolean,
    icon: Int?,
    text: String,
    contentColor: Long,
    scope: w_2,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    if ((dirty and 6) == 0) {
        dirty = dirty or (if ((composer as Composer).changed(scope)) 4 else 2)
    }
    val c = composer as Composer
    if (((dirty and 0x13) != 18 || !c.skipping)) {
        val companion = Modifier
        // The test tag is "SelectedChip" or "UnselectedChip", chosen by selected.
        val rowModifier = TestTagModifier.withTestTag(
            scope.b(h0.c_2.C(companion, 12f, 0f, 2), androidx.compose.ui.Alignment.Center),
            if (selected) "SelectedChip" else "UnselectedChip",
        )
        val measurePolicy = h2_2.a(h0.n_2.a, androidx.compose.ui.Alignment.CenterVertically, c, 48)
        val compositeKeyHash = c.compoundKeyHash
        val localMap = c.currentCompositionLocalMap
        val materializedModifier = c.materializeModifier(rowModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // A node is created only while inserting and is reused otherwise. The icon and the text
        // emitted before endNode are its children.
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(nodeFactory)
        } else {
            c.useNode()
        }
        j_2.H(c, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j_2.H(c, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j_2.w(c, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j_2.D(c, x2.g_2.h)
        j_2.H(c, materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        // A null icon yields an empty group, and a given icon yields a group with a different key,
        // holding its painter resource passed to c3_2.a with contentColor.
        if (icon == null) {
            c.startReplaceGroup(-988746934)
            c.endReplaceGroup()
        } else {
            c.startReplaceGroup(-988746933)
            val iconModifier = n2_2.j(h0.c_2.E(companion, 0f, 0f, 4f, 0f, 11), 16f)
            c3_2.a(androidx.compose.ui.res.painterResource(icon), null, iconModifier, contentColor, c, 440, 0)
            c.endReplaceGroup()
        }
        // The text passes through TextFormatting.forDisplay and is drawn in contentColor with the
        // chipLabel style.
        StyledText(
            null,
            TextFormatting.forDisplay(text),
            AppTheme.typography(c, AppTheme.stable).chipLabel,
            null,
            0,
            0,
            contentColor,
            0,
            false,
            null,
            null,
            c,
            0,
            0,
            1977,
        )
        c.endNode()
    } else {
        c.skipToGroupEnd()
    }
}
