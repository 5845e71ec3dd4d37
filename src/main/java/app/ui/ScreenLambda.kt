/*
 * Implements one two-argument function whose behavior is chosen by key. Most cases are composable
 * bodies: they take a Composer and an Int of change flags, then wrap the stored content in a
 * content alpha, a typography style, or a row or box layout node. Cases 0, 1 and 6 build further
 * ScreenLambda instances with keys 3, 2 and 7 and pass them on, so one outer instance chains two
 * cases. Cases 9 to 11 forward restarts, and case 12 checks and copies a list for saving. Any
 * other key composes keyed content under a String prefix.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import graphics.ColorMath
import graphics.PackedColor
import helpers.NodeUpdates
import keyed.KeyedContent
import lambdas.ComposableLambdas
import layout.Arrangements
import app.combinators.BoxLayout
import layout.PaddingModifiers
import app.ui.core.RowLayout
import layout.SizeModifiers
import ui.layout.ComposeNodeFactories
import runtime.ComposeSupport
import androidx.compose.runtime.Composer
import saveable.SaveScope
import saveable.SaveableHolder
import slots.SlotRestarts
import text.TextStyleCopier
import uicore.Alignments
import androidx.compose.ui.Modifier
import uicore.ModifierMaterializer

class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 12 have their own cases, and any other value
     * reaches the final branch, which expects a String and an Int.
     */
    @JvmField
    val key: Int

    /**
     * The wrapped lambda. Composable cases call it with the composer and flags, and case 12 calls
     * it with the save scope and value. The remaining cases hand it to helpers.
     */
    @JvmField
    val content: Function2<Any?, Any?, Any?>

    // Restart lambda: the first argument is ignored and the lambda always runs case 9.
    constructor(ignored: Int, content: Function2<Any?, Any?, Any?>) {
        key = 9
        this.content = content
    }

    /**
     * Used by cases 0, 1 and 6 to build the nested instances with keys 3, 2 and 7.
     */
    constructor(content: Function2<Any?, Any?, Any?>, key: Int, marker: Byte) {
        this.key = key
        this.content = content
    }

    override fun invoke(a: Any?, b: Any?): Any? {
        val key = key
        val content = content
        when (key) {
            0 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer reports skipping. For example, flags 6 (binary 110) have low bits 2, so
                // a skipping composer jumps to the group end, while flags 1 always compose.
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val alphaLocal = ContentAlphaLocals.localContentAlpha
                    val iconColor = (impl.consume(ContentColorLocals.localContentColor) as PackedColor).value
                    // Alpha depends on the theme's lightness and on the luminance of the content color.
                    val alpha = if ((impl.consume(ColorsLocals.localColors) as ThemeColors).isLight()) {
                        // In a light theme, a bright content color (luminance above 0.5) gets
                        // alpha 1.0 and any other color gets 0.87. A dark theme mirrors this,
                        // giving 1.0 below 0.5. A luminance of exactly 0.5 gets 0.87 in both.
                        if (ColorMath.luminance(iconColor) > 0.5) 1.0f else 0.87f
                    } else {
                        if (ColorMath.luminance(iconColor) < 0.5) 1.0f else 0.87f
                    }
                    // The nested key-3 instance applies subtitle1, so case 0 gives content both
                    // the higher alpha and that style.
                    ComposeSupport.provide(
                        alphaLocal.provides(alpha),
                        ComposableLambdas.rememberLambda(-1654653485, ScreenLambda(content, 3, 0), impl),
                        impl,
                        56
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val alphaLocal = ContentAlphaLocals.localContentAlpha
                    val iconColor = (impl.consume(ContentColorLocals.localContentColor) as PackedColor).value
                    val alpha = if ((impl.consume(ColorsLocals.localColors) as ThemeColors).isLight()) {
                        // Same scheme as case 0 with the lower pair 0.74 and 0.6. For example, a
                        // light theme with luminance 0.3 gives 0.6.
                        if (ColorMath.luminance(iconColor) > 0.5) 0.74f else 0.6f
                    } else {
                        if (ColorMath.luminance(iconColor) < 0.5) 0.74f else 0.6f
                    }
                    // The nested key-2 instance applies body2 inside this alpha.
                    ComposeSupport.provide(
                        alphaLocal.provides(alpha),
                        ComposableLambdas.rememberLambda(-2126650894, ScreenLambda(content, 2, 0), impl),
                        impl,
                        56
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val categoryStyle = (impl.consume(TypographyLocals.localTypography) as AppTypography).body2
                    // Provides body2 directly around content with flags 0. Case 3 does the same
                    // with subtitle1.
                    TextStyleProvider.provide(categoryStyle, content, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val categoryStyle = (impl.consume(TypographyLocals.localTypography) as AppTypography).subtitle1
                    TextStyleProvider.provide(categoryStyle, content, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val categoryStyle = (impl.consume(TypographyLocals.localTypography) as AppTypography).caption
                    // The caption style passes through TextStyleCopier.copy before it is provided.
                    // Case 8 builds its style the same way from button.
                    val textStyle = TextStyleCopier.copy(
                        categoryStyle,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16744447
                    )
                    TextStyleProvider.provide(textStyle, content, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val spacing = Dimens.horizontalPadding
                    // Padding takes spacing in the first and third positions and zero in the
                    // others.
                    val modifier = PaddingModifiers.padding(Modifier, spacing, 0.0f, spacing, 0.0f, 10)
                    val arrangement = Alignments.rowVerticalAlignment
                    val row = RowLayout.measurePolicy(Arrangements.rowArrangement, arrangement, impl, 48)
                    // The key hash and composition-local map are read before the node is emitted,
                    // so the setters below can store them on it.
                    val compositeKeyHashCode = impl.compositeKeyHash.hashCode()
                    val currentElement = impl.currentCompositionLocalMap()
                    val column = ModifierMaterializer.materialize(impl, modifier)
                    val nodeConstructor = ComposeNodeFactories.nodeConstructor
                    // Emits a layout node: created when inserting, reused otherwise.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    ComposeSupport.set(impl, row, ComposeNodeFactories.setMeasurePolicy)
                    ComposeSupport.set(impl, currentElement, ComposeNodeFactories.setCompositionLocals)
                    val composeNodeFactories = ComposeNodeFactories.setCompositeKeyHash
                    // The hash is written when the node is new or the remembered value differs, so
                    // a reused node with an unchanged hash skips the update.
                    if (impl.inserting || impl.rememberedValue() != compositeKeyHashCode) {
                        NodeUpdates.updateKeyHash(compositeKeyHashCode, impl, compositeKeyHashCode, composeNodeFactories)
                    }
                    ComposeSupport.set(impl, column, ComposeNodeFactories.setModifier)
                    // The replace group is opened and closed at once. Content then runs, and
                    // end(true) closes the node emission begun by startReusableNode.
                    impl.startReplaceGroup(177573899)
                    impl.end(false)
                    content.invoke(impl, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val categoryStyle = (impl.consume(TypographyLocals.localTypography) as AppTypography).button
                    // The key-7 instance draws the icon-size box, so case 6 gives content the
                    // button style inside that box.
                    val font = ComposableLambdas.rememberLambda(-1686273317, ScreenLambda(content, 7, 0), impl)
                    TextStyleProvider.provide(categoryStyle, font, impl, 48)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val modifierCompanion = Modifier
                    val size = Dimens.iconSize
                    val modifier2 = SizeModifiers.size(modifierCompanion, size, size)
                    // The box uses the content alignment from Alignments, and the false flag is
                    // passed as shown.
                    val box = BoxLayout.measurePolicy(Alignments.boxContentAlignment, false)
                    val compositeKeyHashCode2 = impl.compositeKeyHash.hashCode()
                    val currentElement2 = impl.currentCompositionLocalMap()
                    val surface = ModifierMaterializer.materialize(impl, modifier2)
                    val nodeConstructor = ComposeNodeFactories.nodeConstructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    ComposeSupport.set(impl, box, ComposeNodeFactories.setMeasurePolicy)
                    ComposeSupport.set(impl, currentElement2, ComposeNodeFactories.setCompositionLocals)
                    val composeNodeFactories2 = ComposeNodeFactories.setCompositeKeyHash
                    // Same rule as case 5: the hash is set on insert or on a mismatch with the
                    // remembered value.
                    if (impl.inserting || impl.rememberedValue() != compositeKeyHashCode2) {
                        NodeUpdates.updateKeyHash(
                            compositeKeyHashCode2,
                            impl,
                            compositeKeyHashCode2,
                            composeNodeFactories2
                        )
                    }
                    ComposeSupport.set(impl, surface, ComposeNodeFactories.setModifier)
                    // Runs content as the children of the box node just emitted.
                    NodeContent.invokeContent(0, content, impl, true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = a as Composer
                val constraints = b as Int
                val impl = composer as Composer
                if (((constraints and 3) != 2 || !impl.skipping)) {
                    val categoryStyle = (impl.consume(TypographyLocals.localTypography) as AppTypography).button
                    val textStyle = TextStyleCopier.copy(
                        categoryStyle,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16744447
                    )
                    TextStyleProvider.provide(textStyle, content, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = a as Composer
                // The flags are cast but not used. The restart always passes updateChangedFlags(1)
                // to ContentContainer.render.
                b as Int
                ContentContainer.render(content, composer, ComposeSupport.updateChangedFlags(1))
                return Unit
            }
            10 -> {
                // Cases 10 and 11 hand content, composer and flags unchanged to the matching
                // SlotRestarts helper and return its result.
                return SlotRestarts.restartPrimary(content, a as Composer, b as Int)
            }
            11 -> {
                return SlotRestarts.restartSecondary(content, a as Composer, b as Int)
            }
            12 -> {
                // Saves the value as a list and checks that every non-null item can be saved.
                val scope = a as SaveScope
                // Content must return a List, or the cast fails.
                val list = content.invoke(scope, b) as List<*>
                val collection = list as Collection<*>
                val size = collection.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        // A scope without a registry skips the check. Null items are never
                        // checked.
                        val registry = (scope as SaveableHolder).registry
                        if (registry != null && !registry.canBeSaved(item)) {
                            // For example, for [a, null, b] where b can't be saved, this reports
                            // index 2.
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // An empty list saves as null; otherwise the items are copied into a new
                // ArrayList.
                return if (!collection.isEmpty()) ArrayList(collection) else null
            }
            else -> {
                val keyPrefix = a as String
                // Any other key treats the first argument as a String prefix and the second as an
                // Int, then composes content through KeyedContent.
                return KeyedContent.compose(content, b as Int, keyPrefix)
            }
        }
    }
}
