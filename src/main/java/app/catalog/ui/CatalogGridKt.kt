package app.catalog.ui

import bi.t1_2
import com.google.android.gms.internal.measurement.b4_2
import app.ui.core.c_2
import app.ui.core.n2_2
import app.core.j_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import app.lazy.t_2
import placeholder.PlaceholderCard
import skeleton.SkeletonContainer
import skeleton.shimmer
import app.combinators.n_2
import app.combinators.q_2

fun CatalogGridSkeleton(
    modifier: q_2?,
    isLoading: Boolean,
    composer: p_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.g0(360511904)
    // Change flags, three bits per parameter
    val modifierDefault = defaults and 1
    var dirty = changed
    if (modifierDefault != 0) {
        dirty = dirty or 6
    } else if ((changed and 6) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 4 else 2)
    }
    val isLoadingDefault = defaults and 2
    if (isLoadingDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(isLoading)) 32 else 16)
    }
    var currentModifier = modifier
    var currentIsLoading = isLoading
    if (composerImpl.U(dirty and 1, (dirty and 0x13) != 18)) {
        if (modifierDefault != 0) {
            currentModifier = n_2.a
        }
        if (isLoadingDefault != 0) {
            // When bit 2 of defaults is set, isLoading becomes true whatever value was passed.
            currentIsLoading = true
        }
        val gridModifier = currentModifier!!
        val gridIsLoading = currentIsLoading
        val content = r1.e_2.e(
            -1527112419,
            { c: p_2, ch: Int -> SkeletonGrid(gridModifier, gridIsLoading, c, ch) },
            composerImpl,
        )
        // The modifier and isLoading slots pass through at their own positions; 0x180 fills the
        // content slot.
        SkeletonContainer(gridModifier, gridIsLoading, content, composerImpl, (dirty and 0xe) or 0x180 or (dirty and 0x70), 0)
    } else {
        composerImpl.X()
    }
    // The restart lambda uses the resolved values with the original defaults, so defaulted
    // parameters resolve the same way again.
    composerImpl.u()?.d = { c: p_2, _: Int ->
        CatalogGridSkeleton(currentModifier, currentIsLoading, c, j_2.K(changed or 1), defaults)
    }
}

@Suppress("UNCHECKED_CAST")
private fun SkeletonGrid(modifier: q_2, isLoading: Boolean, composer: p_2, changed: Int) {
    val composerImpl = composer as u_2
    if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
        val horizontalPadding = 16f
        val paddedModifier = c_2.E(n_2.a, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
        // Shimmer is applied only while loading. Otherwise the plain padded modifier is used.
        val gridModifier = if (isLoading) shimmer(paddedModifier, 0, null, 3, null) else paddedModifier
        val columns = k0.a_2(2)
        val spacing = h0.n_2.g(8f)
        val modifierChanged = composerImpl.g(modifier)
        var gridContent = composerImpl.P()
        // The grid lambda captures modifier, so it is rebuilt whenever g(modifier) reports a
        // difference.
        if (modifierChanged || gridContent === o_2.a) {
            gridContent = { grid: t_2 -> SkeletonGridContent(modifier, grid) }
            composerImpl.p0(gridContent)
        }
        t1_2.b(
            columns, gridModifier, null, null, null, spacing, null, false, null, gridContent as (t_2) -> Unit,
            composerImpl, 102236160, 0, 700,
        )
    } else {
        composerImpl.X()
    }
}

private fun SkeletonGridContent(modifier: q_2, grid: t_2) {
    val singletons = CatalogGridSingletons
    // The layout is three header items, then 12 placeholder items, then a footer.
    t_2.c(grid, { _: k0.m -> k0.b_2(b4_2.b(2)) }, singletons.firstHeader, 5)
    t_2.c(grid, { _: k0.m -> k0.b_2(b4_2.b(2)) }, singletons.secondHeader, 5)
    t_2.c(grid, { _: k0.m -> k0.b_2(b4_2.b(2)) }, singletons.thirdHeader, 5)
    val itemContent = { scope: k0.k_2, index: Int, c: p_2, ch: Int -> SkeletonItem(modifier, scope, index, c, ch) }
    t_2.d(grid, 12, r1.d_2(itemContent, true, -1054398536))
    t_2.c(grid, null, singletons.footer, 7)
}

private fun SkeletonItem(modifier: q_2, scope: k0.k_2, index: Int, composer: p_2, changed: Int) {
    val composerImpl = composer as u_2
    // The test is false only when bit 0 is clear and bit 0x80 is set.
    if (composerImpl.U(changed and 1, (changed and 0x81) != 128)) {
        PlaceholderCard(
            n2_2.k(c_2.E(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), 168f, 88f), null, 0L, null, 16f, false, null,
            CatalogGridSingletons.placeholderContent, composerImpl, 12607488, 110,
        )
    } else {
        composerImpl.X()
    }
}
