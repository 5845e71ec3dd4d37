package ui2

import article.ArticleItem
import article.ArticleItems
import app.ui.q0_2
import app.ui.y4_2
import defaults.ContentDefaults
import e2.c0_2
import app.ui.core.n2_2
import app.ui.core.t_2
import app.core.j_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import mp.f_2
import r1.e_2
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
import app.combinators.n_2
import ui.layout.g_2
import app.coroutines7.e0_2
import ui.inspection.h1_2

object PanelRenderer {

    @JvmStatic
    fun renderContent(article: ArticleItem, content: f_2, composer: p_2, changed: Int): e0_2 {
        return renderLayout(article, content, composer, changed)
    }

    @JvmStatic
    fun renderContentOptions(
        isDark: Boolean,
        source: SourceItem,
        rounding: Rounding,
        sort: SortItem,
        ratio: AspectRatio,
        content: f_2,
        changed: Int,
        defaults: Int,
        composer: p_2,
        force: Int
    ): e0_2 {
        return renderPanelRecomposed(isDark, source, rounding, sort, ratio, content, changed, defaults, composer, force)
    }

    /**
     * Each of the first five arguments has a defaults bit (1, 2, 4, 8, 0x10 in order). A set bit
     * replaces the passed value before use.
     */
    @JvmStatic
    fun renderPanel(
        isDark: Boolean,
        source: SourceItem,
        rounding: Rounding,
        sort: SortItem,
        ratio: AspectRatio,
        content: f_2,
        composer: p_2,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as u_2
        composerImpl.g0(2086481357)
        var dark = isDark
        var currentSource = source
        var currentRounding = rounding
        var currentSort = sort
        var currentRatio = ratio
        // Bits of dirty record which arguments changed since the last composition.
        var dirty = changed
        if ((changed and 6) == 0) {
            // A defaulted argument always contributes the 2-style bit, never the 4-style one.
            dirty = (if ((defaults and 1) == 0 && composerImpl.h(dark)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.g(currentSource)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.g(currentRounding)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.g(currentSort)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.g(currentRatio)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.i(content)) 131072 else 65536)
        }
        // The comparison equals 74898 only when all six arguments took their second value (2, 16,
        // 128 and so on) and bit 0 is clear.
        if (composerImpl.U(dirty and 1, (0x12493 and dirty) != 74898)) {
            composerImpl.Z()
            // With bit 0 of changed set and C() false, the passed values are kept and default
            // filling is skipped.
            if ((changed and 1) != 0 && !composerImpl.C()) {
                composerImpl.X()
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
            composerImpl.s()
            val palette = if (dark) ArticleItems.dark() else ArticleItems.light()
            // When P() yields o_2.a, a copy of palette is stored with p0. Otherwise the stored
            // instance is reused and refreshed from palette on every pass, so it follows dark.
            var remembered = composerImpl.P()
            if (remembered === o_2.a) {
                remembered = palette.copy()
                composerImpl.p0(remembered)
            }
            val article = remembered as ArticleItem
            article.updateFrom(palette)

            // Pick the screen size bucket from the current font scale.
            composerImpl.e0(-641128027)
            val densityLocal = h1_2.h
            val screenSize: ScreenSize
            // Buckets by r0(): above 1.5 gives LARGE_17, above 1.0 up to 1.5 gives LARGE_15,
            // exactly 1.0 gives STANDART, and below 1.0 gives SMALL. NaN fails every test and ends
            // as STANDART.
            if ((composerImpl.k(densityLocal) as w3.c_2).r0() > 1.5f) {
                screenSize = ScreenSize.LARGE_17
            } else {
                val isLarge15: Boolean
                if ((composerImpl.k(densityLocal) as w3.c_2).r0() > 1.0f) {
                    // Every e0 here is matched by r(false), on both branches and after the bucket
                    // is chosen.
                    composerImpl.e0(-641124104)
                    isLarge15 = (composerImpl.k(densityLocal) as w3.c_2).r0() <= 1.5f
                    composerImpl.r(false)
                } else {
                    composerImpl.e0(1599990493)
                    composerImpl.r(false)
                    isLarge15 = false
                }
                screenSize = if (isLarge15) {
                    ScreenSize.LARGE_15
                } else if ((composerImpl.k(densityLocal) as w3.c_2).r0() == 1.0f) {
                    ScreenSize.STANDART
                } else if ((composerImpl.k(densityLocal) as w3.c_2).r0() < 1.0f) {
                    ScreenSize.SMALL
                } else {
                    ScreenSize.STANDART
                }
            }
            composerImpl.r(false)

            val configSet = when (screenSize) {
                ScreenSize.LARGE_17 -> TableFactory.buildSetFour()
                ScreenSize.LARGE_15 -> TableFactory.buildSetThree()
                ScreenSize.STANDART -> TableFactory.buildSetTwo()
                ScreenSize.SMALL -> TableFactory.buildSetOne()
            }

            // densityLocal is read before the override below, so the bucket and the first value
            // reflect the outer value, not the 1.0 given to children.
            val density = composerImpl.k(densityLocal) as w3.c_2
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

            // content sees every value provided above, including resolved defaults and the chosen
            // config set.
            j_2.b(provided, e_2.e(-504327539, PanelContentLambda(0, article, content), composerImpl), composerImpl, 56)
        } else {
            composerImpl.X()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            // The lambda captures the resolved values plus the original changed and defaults, so a
            // rerun applies the same defaults bits again.
            scope.d = PanelRecomposeLambda(dark, currentSource, currentRounding, currentSort, currentRatio, content, changed, defaults)
        }
    }

    private fun renderLayout(article: ArticleItem, content: f_2, composer: p_2, changed: Int): e0_2 {
        // shouldCompose is false only when the low two bits are exactly 2, for example changed =
        // 2. Bit 0 goes separately to U.
        val shouldCompose = (changed and 3) != 2
        val force = changed and 1
        val composerImpl = composer as u_2
        if (composerImpl.U(force, shouldCompose)) {
            val modifier = b0.p_2.h(n2_2.q(n_2.a, null, 3), article.backgroundColor(), c0_2.b)
            val measurePolicy = t_2.d(x1.c_2.b, false)
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.m()
            val materialized = x1.a_2.c(composerImpl, modifier)
            val factory = g_2.b
            composerImpl.i0()
            if (composerImpl.S) {
                composerImpl.l(factory)
            } else {
                composerImpl.s0()
            }
            j_2.H(composerImpl, measurePolicy, g_2.f)
            j_2.H(composerImpl, localMap, g_2.e)
            j_2.w(composerImpl, keyHash, g_2.g)
            j_2.D(composerImpl, g_2.h)
            j_2.H(composerImpl, materialized, g_2.d)
            q0_2.q(0, content, composerImpl, true)
        } else {
            composerImpl.X()
        }
        return e0_2.a
    }

    private fun renderPanelRecomposed(
        isDark: Boolean,
        source: SourceItem,
        rounding: Rounding,
        sort: SortItem,
        ratio: AspectRatio,
        content: f_2,
        changed: Int,
        defaults: Int,
        composer: p_2,
        force: Int
    ): e0_2 {
        // Setting bit 0 of changed routes renderPanel through the C() check and into U's first
        // argument. defaults passes unchanged.
        renderPanel(isDark, source, rounding, sort, ratio, content, composer, j_2.K(changed or 1), defaults)
        return e0_2.a
    }
}
