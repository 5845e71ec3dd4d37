/*
 * Composes a themed panel. renderPanel resolves defaulted arguments, keeps one ArticleItem across
 * passes and refreshes it from the light or dark palette, and picks a ScreenSize bucket plus a
 * matching TableFactory set from the density local's r0() value. It then provides all of these as
 * composition locals and composes content inside them. renderLayout draws a box filled with the
 * article's background colour and composes content in it. The public functions forward to the
 * private ones, and renderPanelRecomposed re-enters renderPanel with bit 0 of changed set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui2

import androidx.compose.foundation.background
import androidx.compose.ui.materializeModifier
import article.ArticleItem
import article.ArticleItems
import app.ui.q0_2
import app.ui.y4_2
import defaults.ContentDefaults
import app.ui.core.n2_2
import app.ui.core.t_2
import app.core.j_2
import androidx.compose.runtime.Composer
import app.ratio.AspectRatio
import ratio.AspectRatios
import recompose.PanelRecomposeLambda
import rounding.Rounding
import rounding.Roundings
import screen.ScreenSize
import screen.ScreenSizeLocals
import screen.ScreenSizeParam
import app.settings.TableFactory
import sort.SortItem
import sort.SortItems
import source.SourceItem
import source.SourceItems
import androidx.compose.ui.Modifier
import ui.layout.g_2
import ui.inspection.h1_2

object PanelRenderer {

    @JvmStatic
    fun renderContent(article: ArticleItem, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int): Unit {
        return renderLayout(article, content, composer, changed)
    }

    @JvmStatic
    fun renderContentOptions(
        isDark: Boolean,
        source: SourceItem,
        rounding: Rounding,
        sort: SortItem,
        ratio: AspectRatio,
        content: Function2<Any?, Any?, Any?>,
        changed: Int,
        defaults: Int,
        composer: Composer,
        force: Int
    ): Unit {
        return renderPanelRecomposed(isDark, source, rounding, sort, ratio, content, changed, defaults, composer, force)
    }

    @JvmStatic
    fun renderPanel(
        isDark: Boolean,
        source: SourceItem,
        rounding: Rounding,
        sort: SortItem,
        ratio: AspectRatio,
        content: Function2<Any?, Any?, Any?>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as Composer
        // This start must stay paired with the endRestartGroup call at the end of the function;
        // the integer key identifies this call site.
        composerImpl.startRestartGroup(2086481357)
        var dark = isDark
        var currentSource = source
        var currentRounding = rounding
        var currentSort = sort
        var currentRatio = ratio
        // Bits of dirty record which arguments changed since the last composition.
        var dirty = changed
        // Each parameter owns a slot: 6 for dark, 0x30 for source, 0x180 for rounding, and so on.
        // An empty slot is filled with its high bit (4, 32, 256, …) when the value changed and its
        // low bit (2, 16, 128, …) when it did not. A parameter flagged in defaults is never
        // compared and counts as unchanged, so defaults = 1 makes the dark slot 2.
        if ((changed and 6) == 0) {
            dirty = (if ((defaults and 1) == 0 && composerImpl.changed(dark)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.changed(currentSource)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.changed(currentRounding)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.changed(currentSort)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.changed(currentRatio)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            // content is compared by instance identity through changedInstance, not with equals.
            dirty = dirty or (if (composerImpl.changedInstance(content)) 131072 else 65536)
        }
        // 0x12493 keeps the low bit of every slot plus bit 0. 74898 is 2+16+128+1024+8192+65536,
        // so the body is skipped only when all six slots read unchanged, bit 0 is clear and the
        // composer is skipping.
        if (((0x12493 and dirty) != 74898 || !composerImpl.skipping)) {
            composerImpl.startDefaults()
            // With bit 0 set and defaults still valid, the defaults group is skipped, so the
            // arguments keep the values passed in.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            } else {
                // Fill in the arguments the caller left at their defaults.
                if ((defaults and 1) != 0) {
                    dark = b0.p_2.t(composerImpl)
                }
                if ((defaults and 2) != 0) {
                    currentSource = PanelDefaults.source(composerImpl, 6)
                }
                if ((defaults and 4) != 0) {
                    currentRounding = PanelDefaults.rounding(composerImpl, 6)
                }
                if ((defaults and 8) != 0) {
                    currentSort = PanelDefaults.sort(composerImpl, 6)
                }
                if ((defaults and 0x10) != 0) {
                    currentRatio = PanelDefaults.ratio(composerImpl, 6)
                }
            }
            composerImpl.endDefaults()
            val palette = if (dark) ArticleItems.dark() else ArticleItems.light()
            // When P() yields Composer.Empty, a copy of palette is stored with p0. Otherwise the stored
            // instance is reused and refreshed from palette on every pass, so it follows dark.
            var remembered = composerImpl.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = palette.copy()
                composerImpl.updateRememberedValue(remembered)
            }
            val article = remembered as ArticleItem
            // The remembered instance, not palette, is the one provided to ArticleItems.local()
            // and passed to PanelContentLambda.
            article.updateFrom(palette)

            // Pick the screen size bucket from the current font scale.
            composerImpl.startReplaceGroup(-641128027)
            val densityLocal = h1_2.h
            val screenSize: ScreenSize
            // Thresholds on r0(): above 1.5 gives LARGE_17, above 1.0 up to 1.5 gives LARGE_15,
            // exactly 1.0 gives STANDART and below 1.0 gives SMALL. Any other value, such as NaN,
            // falls back to STANDART. For example, 1.3 gives LARGE_15.
            if ((composerImpl.consume(densityLocal) as w3.c_2).r0() > 1.5f) {
                screenSize = ScreenSize.LARGE_17
            } else {
                val isLarge15: Boolean
                if ((composerImpl.consume(densityLocal) as w3.c_2).r0() > 1.0f) {
                    // Each branch gets a replace group with its own key, so the composer keeps
                    // slot positions apart when a later pass takes the other branch.
                    composerImpl.startReplaceGroup(-641124104)
                    isLarge15 = (composerImpl.consume(densityLocal) as w3.c_2).r0() <= 1.5f
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(1599990493)
                    composerImpl.endReplaceGroup()
                    isLarge15 = false
                }
                screenSize = if (isLarge15) {
                    ScreenSize.LARGE_15
                } else if ((composerImpl.consume(densityLocal) as w3.c_2).r0() == 1.0f) {
                    ScreenSize.STANDART
                } else if ((composerImpl.consume(densityLocal) as w3.c_2).r0() < 1.0f) {
                    ScreenSize.SMALL
                } else {
                    ScreenSize.STANDART
                }
            }
            composerImpl.endReplaceGroup()

            // The when covers all four buckets, and each bucket maps to exactly one table set.
            val configSet = when (screenSize) {
                ScreenSize.LARGE_17 -> TableFactory.buildSetFour()
                ScreenSize.LARGE_15 -> TableFactory.buildSetThree()
                ScreenSize.STANDART -> TableFactory.buildSetTwo()
                ScreenSize.SMALL -> TableFactory.buildSetOne()
            }

            val density = composerImpl.consume(densityLocal) as w3.c_2
            // Descendants read these values instead of the outer ones. The density local is
            // replaced by a w3.d_2 built from density.b() and 1.0f, and DarkModeLocals carries the
            // resolved dark flag rather than the raw argument.
            val provided = arrayOf(
                SourceItems.local().a(currentSource),
                TableFactory.getCache().a(configSet),
                Roundings.local().a(currentRounding),
                SortItems.local().a(currentSort),
                AspectRatios.local().a(currentRatio),
                ArticleItems.local().a(article),
                y4_2.a.a(ContentDefaults.defaultValue()),
                densityLocal.a(w3.d_2(density.b(), 1.0f)),
                ScreenSizeLocals.local().a(ScreenSizeParam(screenSize)),
                DarkModeLocals.local().a(dark)
            )

            // content is wrapped in a composable lambda through PanelContentLambda together with
            // the remembered article, and 56 is passed as the changed mask.
            j_2.b(provided, androidx.compose.runtime.internal.composableLambda(composerImpl, -504327539, true, PanelContentLambda(0, article, content)), composerImpl, 56)
        } else {
            composerImpl.skipToGroupEnd()
        }
        // endRestartGroup yields null when no restart scope is needed. Otherwise the lambda
        // captures the resolved values along with the original changed and defaults masks.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(PanelRecomposeLambda(dark, currentSource, currentRounding, currentSort, currentRatio, content, changed, defaults))
        }
    }

    private fun renderLayout(article: ArticleItem, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int): Unit {
        // A value of 2 in the low two bits means the caller reports no change. The node is skipped
        // only in that case, and only while the composer is skipping.
        val shouldCompose = (changed and 3) != 2
        val force = changed and 1
        val composerImpl = composer as Composer
        if ((shouldCompose || !composerImpl.skipping)) {
            // The background uses article.backgroundColor() with RectangleShape, applied on top of
            // the modifier from n2_2.q.
            val modifier = (n2_2.q(Modifier, null, 3)).background(article.backgroundColor(), androidx.compose.ui.graphics.RectangleShape)
            val measurePolicy = t_2.d(androidx.compose.ui.Alignment.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materializeModifier(modifier)
            val factory = g_2.b
            // A node is created from factory only while inserting. On later passes the existing
            // node is reused, and the measure policy, locals, key hash and modifier computed above
            // are passed to it through the j_2 calls.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            j_2.H(composerImpl, measurePolicy, g_2.f)
            j_2.H(composerImpl, localMap, g_2.e)
            j_2.w(composerImpl, keyHash, g_2.g)
            j_2.D(composerImpl, g_2.h)
            j_2.H(composerImpl, materialized, g_2.d)
            // content is composed inside the node set up above, before the node group closes.
            q0_2.q(0, content, composerImpl, true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    private fun renderPanelRecomposed(
        isDark: Boolean,
        source: SourceItem,
        rounding: Rounding,
        sort: SortItem,
        ratio: AspectRatio,
        content: Function2<Any?, Any?, Any?>,
        changed: Int,
        defaults: Int,
        composer: Composer,
        force: Int
    ): Unit {
        // Setting bit 0 makes dirty odd, so it can never equal 74898 and the body runs in full. It
        // also keeps any valid defaults from being recomputed.
        renderPanel(isDark, source, rounding, sort, ratio, content, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}
