/*
 * Composes a material card: a clickable, themed box holding a network image, then either a type
 * label or a shortened theme breadcrumb, an optional marketing button and an optional play icon
 * for videos. Each function here follows the same protocol. It opens a restart group and merges
 * per-argument change bits into a dirty mask. It runs the body only when some argument differs or
 * the composer cannot skip, then registers a restart block that re-invokes it with the same
 * arguments. Children receive slices of the parent's dirty mask, shifted into the child's own
 * argument positions, so unchanged inputs can let children skip as well.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.ui

import app.combinators.Alignments
import androidx.compose.ui.Modifier
import app.combinators.materializeModifier
import androidx.compose.runtime.Composer
import app.core.SlotComposer
import app.core.initNode
import androidx.compose.runtime.updateChangedFlags
import app.core.updateKeyHash
import app.core.updateNode
import app.draw.clip
import app.errors.endGroupWithError
import app.foundation.background
import app.foundation.clickable
import app.foundation.drawImage
import app.graphics.Shapes
import app.images.ImageScale
import app.images.networkImage
import app.layout.Arrangements
import app.layout.BoxScope
import app.layout.BoxScopeImpl
import app.layout.boxMeasurePolicy
import app.layout.padding
import app.layout.paddingWithDefaults
import app.layout.rowMeasurePolicy
import app.layout.size
import app.layout.sizeIn
import app.layout.withShape
import app.marketing.marketingButton
import app.materials4.ArticleMaterialType
import app.materials4.MaterialType
import app.materials4.NewsMaterialType
import app.materials4.ProductMaterialType
import app.materials4.RecipeMaterialType
import app.resources.Drawables
import app.shapes.roundedShape
import app.testing.withTag
import app.text.normalizeText
import app.ui.components3.StyledText as styledText
import ui2.AppTheme
import app.ui5.ArticleLabel
import app.ui5.NewsLabel
import app.ui5.ProductLabel
import app.ui5.RecipeLabel
import ui.layout.NodeSetters

/**
 * In changed, argument i owns bits 3i+1 to 3i+3, and bit 0 stands apart. Bit 0x80 of defaults
 * marks modifier, the eighth argument, as omitted.
 */
fun renderMaterialCard(
    theme: String?,
    imageUrl: String?,
    showMarketing: Boolean,
    isVideo: Boolean,
    expandedBreadcrumb: Boolean,
    type: MaterialType,
    showTypeLabel: Boolean,
    modifier: Modifier?,
    onMarketingClick: () -> Unit,
    onCoverClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val slotComposer = composer as SlotComposer
    slotComposer.startRestartGroup(-116767897)
    // Records which arguments changed since the last composition.
    if ((changed and 6) == 0) {
        // An argument whose slot in changed is zero is compared here. Slot 0 gets 2 when the
        // argument is reported equal and 4 when it is not; later arguments use the same values
        // shifted left by 3 per position, for example 16 or 32 for imageUrl.
        dirty = (if (slotComposer.changed(theme)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (slotComposer.changed(imageUrl)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (slotComposer.changedBoolean(showMarketing)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (slotComposer.changedBoolean(isVideo)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (slotComposer.changedBoolean(expandedBreadcrumb)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (slotComposer.changed(type)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (slotComposer.changedBoolean(showTypeLabel)) 1048576 else 524288)
    }
    val modifierDefault = defaults and 0x80
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // When modifier is omitted, both bits of its slot (0xc00000) are set. That includes bit
        // 22, so the slot counts as unchanged in the skip test below.
        dirty = dirty or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (slotComposer.changed(modifier)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (slotComposer.changedInstance(onMarketingClick)) 67108864 else 33554432)
    }
    // The result for onCoverClick goes into cardDirty, and the rest of the body reads cardDirty
    // rather than dirty.
    val cardDirty =
        if ((0x30000000 and changed) == 0) {
            dirty or (if (slotComposer.changedInstance(onCoverClick)) 536870912 else 268435456)
        } else {
            dirty
        }
    // The mask keeps bit 0 plus the low bit of each of the ten slots. The body is skipped only
    // when the masked value equals 0x12492492 (bit 0 clear and every slot unchanged) and the
    // composer is skipping. For example, a changed isVideo gives 2048 instead of 1024, which
    // clears bit 10 and makes the body run.
    if (((cardDirty and 0x12492493) != 306783378 || !slotComposer.skipping)) {
        val companion = Modifier
        if (modifierDefault != 0) {
            // An omitted modifier becomes the Modifier companion here, and the restart block below
            // captures this replaced value.
            currentModifier = companion
        }
        val cardModifier =
            currentModifier!!.then(if (isVideo) withTag(companion, "MaterialCardVideoCover") else companion)
        val appTheme = AppTheme
        val themeFlags = AppTheme.flags
        // The chain is built inside out: first a background in the theme surface colour, then the
        // theme's card shape, then clickable with onCoverClick.
        val boxModifier =
            clickable(
                withShape(
                    background(cardModifier, appTheme.colors(slotComposer, themeFlags).surface, Shapes.rectangle),
                    appTheme.shapes(slotComposer, themeFlags).card,
                ),
                false,
                null,
                onCoverClick,
                15,
            )
        val topStart = Alignments.TopStart
        val measurePolicy = boxMeasurePolicy(topStart, false)
        // These values are computed before startReusableNode and are pushed onto the node through
        // the NodeSetters calls below.
        val keyHash = slotComposer.compoundKeyHash.hashCode()
        val localMap = slotComposer.currentLocalMap()
        val materialized = materializeModifier(slotComposer, boxModifier)
        val constructor = NodeSetters.constructor
        slotComposer.startReusableNode()
        // While the group is being inserted for the first time, a new node is created; on later
        // compositions the existing node is used.
        if (slotComposer.inserting) {
            slotComposer.createNode(constructor)
        } else {
            slotComposer.useNode()
        }
        // The box measure policy places children at TopStart. The breadcrumb, button and play icon
        // override this with boxScope.align, and so does the label inside renderMaterialLabel.
        updateNode(slotComposer, measurePolicy, NodeSetters.setMeasurePolicy)
        updateNode(slotComposer, localMap, NodeSetters.setLocalMap)
        updateKeyHash(slotComposer, keyHash, NodeSetters.setKeyHash)
        initNode(slotComposer, NodeSetters.initNode)
        updateNode(slotComposer, materialized, NodeSetters.setModifier)
        // The flags pass the imageUrl slot through from cardDirty without a shift, because
        // imageUrl is the second argument both here and in networkImage.
        networkImage(
            withTag(companion, "MaterialImage"), imageUrl, null, null, 0, 0L, null, null, ImageScale.FILL, null,
            null, null, null, 0, slotComposer, (cardDirty and 0x70) or 0x6000006, 0, 16124,
        )
        val boxScope = BoxScopeImpl
        // Each branch opens a replace group with its own key, so flipping showTypeLabel between
        // compositions swaps whole groups.
        if (showTypeLabel) {
            slotComposer.startReplaceGroup(1426968393)
            // Shifting right by 12 and masking with 0x70 moves the slot of type (bits 16 to 18)
            // into bits 4 to 6, the second argument of renderMaterialLabel; adding 6 fills the
            // scope slot.
            renderMaterialLabel(boxScope, type, slotComposer, ((cardDirty shr 12) and 0x70) or 6)
            slotComposer.end(false)
        } else {
            slotComposer.startReplaceGroup(1427047443)
            // A null theme still emits an empty group, so both outcomes occupy one group.
            if (theme == null) {
                slotComposer.startReplaceGroup(1427047442)
                slotComposer.end(false)
            } else {
                slotComposer.startReplaceGroup(1427047443)
                // Shifting right by 9 and masking with 0x70 moves the expandedBreadcrumb slot
                // (bits 13 to 15) into the slot for expanded. The theme slot stays zero, so
                // renderBreadcrumb compares theme itself.
                renderBreadcrumb(
                    theme,
                    expandedBreadcrumb,
                    withTag(padding(boxScope.align(companion, Alignments.BottomStart), 8f), "Breadcrumb"),
                    slotComposer,
                    (cardDirty shr 9) and 0x70,
                    0,
                )
                slotComposer.end(false)
            }
            slotComposer.end(false)
        }
        if (showMarketing) {
            slotComposer.startReplaceGroup(1427414669)
            // Shifting right by 21 and masking with 0x70 forwards the onMarketingClick slot (bits
            // 25 to 27) as the second argument of marketingButton.
            marketingButton(
                padding(boxScope.align(companion, topStart), 12f), onMarketingClick, 0, 1, slotComposer,
                ((cardDirty shr 21) and 0x70) or 0xc00, 4,
            )
            slotComposer.end(false)
        } else {
            slotComposer.startReplaceGroup(1427647541)
            slotComposer.end(false)
        }
        if (isVideo) {
            slotComposer.startReplaceGroup(1427680339)
            // The play icon is 48 units in size, centred in the box and tagged PlayButton.
            drawImage(
                androidx.compose.ui.res.painterResource(Drawables.play), null,
                withTag(size(boxScope.align(companion, Alignments.Center), 48f), "PlayButton"), null, null, 0.0f,
                null, slotComposer, 56, 120,
            )
            slotComposer.end(false)
        } else {
            slotComposer.startReplaceGroup(1427989781)
            slotComposer.end(false)
        }
        // Passing true closes the reusable node that startReusableNode opened.
        slotComposer.end(true)
    } else {
        slotComposer.skipToGroupEnd()
    }
    // When a scope is returned, its block re-runs the function with the same arguments, the
    // captured modifier and changed with bit 0 set.
    val scope = slotComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.updateBlock = { restartComposer: Composer, _: Int ->
            renderMaterialCard(
                theme, imageUrl, showMarketing, isVideo, expandedBreadcrumb, type, showTypeLabel, restartModifier,
                onMarketingClick, onCoverClick, restartComposer, updateChangedFlags(changed or 1), defaults,
            )
        }
    }
}

/**
 * Picks one of four label composables by the runtime class of type; each label is aligned
 * BottomStart and tagged MaterialLabel.
 */
private fun renderMaterialLabel(
    scope: BoxScope,
    type: MaterialType,
    composer: Composer,
    changed: Int,
) {
    val bottomStart = Alignments.BottomStart
    val slotComposer = composer as SlotComposer
    slotComposer.startRestartGroup(452032607)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (slotComposer.changed(scope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (slotComposer.changed(type)) 32 else 16)
    }
    // Masking with 0x13 keeps bit 0 and the low bit of both slots, and 18 means scope and type are
    // both unchanged. For example, changed = 0 with a differing type gives dirty = 2 | 32, which
    // masks to 2, so the body runs.
    if (((dirty and 0x13) != 18 || !slotComposer.skipping)) {
        val isRecipe = type is RecipeMaterialType
        val companion = Modifier
        if (isRecipe) {
            slotComposer.startReplaceGroup(611642030)
            RecipeLabel(withTag(scope.align(companion, bottomStart), "MaterialLabel"), false, false, slotComposer, 0, 6)
            slotComposer.end(false)
        } else if (type is ArticleMaterialType) {
            slotComposer.startReplaceGroup(611647759)
            ArticleLabel(withTag(scope.align(companion, bottomStart), "MaterialLabel"), slotComposer, 0, 0)
            slotComposer.end(false)
        } else if (type is NewsMaterialType) {
            slotComposer.startReplaceGroup(611653420)
            NewsLabel(withTag(scope.align(companion, bottomStart), "MaterialLabel"), slotComposer, 0, 0)
            slotComposer.end(false)
        } else {
            // A type outside the four handled subclasses ends the group through endGroupWithError
            // and throws what that call returns.
            if (type !is ProductMaterialType) {
                throw endGroupWithError(slotComposer, 611641113, false)
            }
            slotComposer.startReplaceGroup(611659087)
            ProductLabel(withTag(scope.align(companion, bottomStart), "MaterialLabel"), slotComposer, 0, 0)
            slotComposer.end(false)
        }
    } else {
        slotComposer.skipToGroupEnd()
    }
    val restartScope = slotComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = { restartComposer: Composer, _: Int ->
            renderMaterialLabel(scope, type, restartComposer, updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Draws theme, shortened when needed, as caption text in a row that is clipped to 8-unit rounded
 * corners over the overlay colour.
 */
fun renderBreadcrumb(
    theme: String,
    expanded: Boolean,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val slotComposer = composer as SlotComposer
    slotComposer.startRestartGroup(-772184858)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (slotComposer.changed(theme)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (slotComposer.changedBoolean(expanded)) 32 else 16)
    }
    // Bit 4 of defaults marks modifier, the third argument, as omitted. Its slot then gets 0x180,
    // and bit 7 of that value satisfies the skip test.
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (slotComposer.changed(modifier)) 256 else 128)
    }
    // Masking with 0x93 keeps bits 0, 1, 4 and 7; a result of 146 means theme, expanded and
    // modifier are all unchanged.
    if (((dirty and 0x93) != 146 || !slotComposer.skipping)) {
        val companion = Modifier
        if (modifierDefault != 0) {
            currentModifier = companion
        }
        val spacing = 8f
        val clipped = clip(currentModifier!!, roundedShape(spacing))
        val appTheme = AppTheme
        val themeFlags = AppTheme.flags
        val rowModifier = background(clipped, appTheme.colors(slotComposer, themeFlags).overlay, Shapes.rectangle)
        val measurePolicy = rowMeasurePolicy(Arrangements.start, Alignments.Top, slotComposer, 0)
        val keyHash = slotComposer.compoundKeyHash.hashCode()
        val localMap = slotComposer.currentLocalMap()
        val materialized = materializeModifier(slotComposer, rowModifier)
        val constructor = NodeSetters.constructor
        slotComposer.startReusableNode()
        if (slotComposer.inserting) {
            slotComposer.createNode(constructor)
        } else {
            slotComposer.useNode()
        }
        updateNode(slotComposer, measurePolicy, NodeSetters.setMeasurePolicy)
        updateNode(slotComposer, localMap, NodeSetters.setLocalMap)
        updateKeyHash(slotComposer, keyHash, NodeSetters.setKeyHash)
        initNode(slotComposer, NodeSetters.initNode)
        updateNode(slotComposer, materialized, NodeSetters.setModifier)
        val maxLength: Int
        if (expanded) {
            maxLength = 30
        } else {
            maxLength = 18
        }
        // Text longer than maxLength keeps its first maxLength characters followed by "...". A
        // 25-character theme becomes 21 characters when collapsed (18 plus the dots) but stays
        // whole when expanded, because the limit is then 30.
        val text = normalizeText(if (theme.length > maxLength) theme.take(maxLength) + "..." else theme)
        val textStyle = appTheme.typography(slotComposer, themeFlags).caption
        val textColor = appTheme.colors(slotComposer, themeFlags).onOverlay
        styledText(
            sizeIn(paddingWithDefaults(companion, spacing, 1), 0.0f, 0.0f, 200f, 11), text, textStyle, null, 1, 0,
            textColor, 2, false, null, null, slotComposer, 12607488, 0, 1832,
        )
        // Passing true closes the row node that startReusableNode opened.
        slotComposer.end(true)
    } else {
        slotComposer.skipToGroupEnd()
    }
    val scope = slotComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.updateBlock = { restartComposer: Composer, _: Int ->
            renderBreadcrumb(theme, expanded, restartModifier, restartComposer, updateChangedFlags(changed or 1), defaults)
        }
    }
}
