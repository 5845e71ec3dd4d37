/*
 * Draws a loading skeleton for the catalog grid. CatalogGridSkeleton resolves its defaults and
 * change flags, then hands SkeletonContainer a content lambda that renders SkeletonGrid.
 * SkeletonGrid builds a padded grid modifier, shimmered while isLoading is true, and passes t1_2.b
 * a remembered content lambda. That lambda calls SkeletonGridContent, which registers three
 * singleton entries, a run of SkeletonItem placeholder cards and a footer. The three functions
 * that take a Composer skip their body only when every parameter they compare is unchanged and bit
 * 0 of changed is clear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.catalog.ui

import bi.t1_2
import com.google.android.gms.internal.measurement.b4_2
import app.ui.core.c_2
import app.ui.core.n2_2
import androidx.compose.runtime.Composer
import app.lazy.t_2
import placeholder.PlaceholderCard
import skeleton.SkeletonContainer
import skeleton.shimmer
import androidx.compose.ui.Modifier

fun CatalogGridSkeleton(
    modifier: Modifier?,
    isLoading: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(360511904)
    // Change flags, three bits per parameter
    val modifierDefault = defaults and 1
    var dirty = changed
    if (modifierDefault != 0) {
        dirty = dirty or 6
    } else if ((changed and 6) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 4 else 2)
    }
    val isLoadingDefault = defaults and 2
    if (isLoadingDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(isLoading)) 32 else 16)
    }
    var currentModifier = modifier
    var currentIsLoading = isLoading
    // Mask 0x13 keeps bit 0 and the unchanged bit of both slots, and 18 means modifier gave 2,
    // isLoading gave 16 and bit 0 is clear. For example, a changed modifier sets 4, which masks to
    // 0, so the body runs even while the composer is skipping.
    if (((dirty and 0x13) != 18 || !composerImpl.skipping)) {
        // Defaults are applied only when the body runs: modifier falls back to Modifier and
        // isLoading to true.
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (isLoadingDefault != 0) {
            currentIsLoading = true
        }
        // A null modifier with bit 0 of defaults clear throws here.
        val gridModifier = currentModifier!!
        val gridIsLoading = currentIsLoading
        val content = r1.e_2.e(
            -1527112419,
            { c: Composer, ch: Int -> SkeletonGrid(gridModifier, gridIsLoading, c, ch) },
            composerImpl,
        )
        // The modifier and isLoading flags are forwarded in their own slots, while the content
        // slot is fixed at 0x180 instead of being compared.
        SkeletonContainer(gridModifier, gridIsLoading, content, composerImpl, (dirty and 0xe) or 0x180 or (dirty and 0x70), 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // When a restart scope is returned, this lambda re-invokes the function with the resolved
    // values, and updateChangedFlags is given changed with bit 0 set.
    composerImpl.endRestartGroup()?.d = { c: Composer, _: Int ->
        CatalogGridSkeleton(currentModifier, currentIsLoading, c, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
    }
}

/**
 * SkeletonGrid compares no parameter itself. It skips only when the incoming flags have bit 1 set
 * and bit 0 clear.
 */
@Suppress("UNCHECKED_CAST")
private fun SkeletonGrid(modifier: Modifier, isLoading: Boolean, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    if (((changed and 3) != 2 || !composerImpl.skipping)) {
        val horizontalPadding = 16f
        val paddedModifier = c_2.E(Modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
        // Shimmer wraps the padded modifier only while isLoading is true.
        val gridModifier = if (isLoading) shimmer(paddedModifier, 0, null, 3, null) else paddedModifier
        val columns = k0.a_2(2)
        val spacing = h0.n_2.g(8f)
        // The content lambda captures modifier, so it is rebuilt on first composition or when
        // modifier changes, and otherwise reused from the slot table.
        val modifierChanged = composerImpl.changed(modifier)
        var gridContent = composerImpl.rememberedValue()
        if (modifierChanged || gridContent === Composer.Empty) {
            gridContent = { grid: t_2 -> SkeletonGridContent(modifier, grid) }
            composerImpl.updateRememberedValue(gridContent)
        }
        t1_2.b(
            columns, gridModifier, null, null, null, spacing, null, false, null, gridContent as (t_2) -> Unit,
            composerImpl, 102236160, 0, 700,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
}

/**
 * SkeletonGridContent has no Composer and only registers entries on grid, in this order: three
 * singleton entries sharing one span lambda, then the SkeletonItem entries, then the footer with a
 * null span.
 */
private fun SkeletonGridContent(modifier: Modifier, grid: t_2) {
    val singletons = CatalogGridSingletons
    t_2.c(grid, { _: k0.m -> k0.b_2(b4_2.b(2)) }, singletons.firstHeader, 5)
    t_2.c(grid, { _: k0.m -> k0.b_2(b4_2.b(2)) }, singletons.secondHeader, 5)
    t_2.c(grid, { _: k0.m -> k0.b_2(b4_2.b(2)) }, singletons.thirdHeader, 5)
    // index is passed to SkeletonItem but not used there, so every entry renders the same card.
    val itemContent = { scope: k0.k_2, index: Int, c: Composer, ch: Int -> SkeletonItem(modifier, scope, index, c, ch) }
    t_2.d(grid, 12, androidx.compose.runtime.internal.composableLambdaInstance(-1054398536, true, itemContent))
    t_2.c(grid, null, singletons.footer, 7)
}

private fun SkeletonItem(modifier: Modifier, scope: k0.k_2, index: Int, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    // Skips only when bit 7 of changed is set and bit 0 is clear; scope and index are never
    // compared.
    if (((changed and 0x81) != 128 || !composerImpl.skipping)) {
        PlaceholderCard(
            n2_2.k(c_2.E(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), 168f, 88f), null, 0L, null, 16f, false, null,
            CatalogGridSingletons.placeholderContent, composerImpl, 12607488, 110,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
}
