/*
 * Draws the search filter bar as a Compose row of three tagged chips: an all-filters icon chip, a
 * sort icon chip and a recipes-only selectable chip. SearchFilterChipsRow works directly on the
 * Composer. It computes a dirty bitmask of parameter changes and skips the whole body when nothing
 * changed. Otherwise it substitutes remembered callbacks for defaulted ones, emits the row's
 * layout node and its children, and registers a restart lambda. restartSearchFilterChipsRow is the
 * re-entry point, and ignoreMaterialTypeFilter backs the default filter callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.search.ui2

import androidx.compose.foundation.background
import androidx.compose.ui.materializeModifier
import actions.UnitAction
import callbacks.BoundAction
import chips.IconChips
import chips.SelectableChips
import filter.MaterialTypeFilter
import app.ui.core.h2_2
import app.ui.core.n2_2
import icons.AppIcons
import app.core.j_2
import androidx.compose.runtime.Composer
import recompose.RecomposeLambda
import searchstrings.SearchStrings
import testtags.TestTags
import ui2.AppTheme
import androidx.compose.ui.Modifier

object SearchFilterChips {

    /**
     * Default filter-change body: reached through SwitchFunction kind 0, it discards the filter it
     * is given.
     */
    fun ignoreMaterialTypeFilter(filter: MaterialTypeFilter): Unit {
        return ignoreMaterialTypeFilterImpl(filter)
    }

    fun ignoreSortClick(): Unit {
        return ignoreSortClickImpl()
    }

    fun ignoreFiltersClick(): Unit {
        return ignoreFiltersClickImpl()
    }

    /**
     * Calls the given callback with MaterialTypeFilter.Recipes whatever the current filter is, so
     * it always requests recipes and never switches back to another filter.
     */
    fun selectRecipesOnly(onMaterialTypeFilterChange: (MaterialTypeFilter) -> Unit): Unit {
        return selectRecipesOnlyImpl(onMaterialTypeFilterChange)
    }

    /**
     * Re-entry used when the runtime reruns this group. It forwards every argument to the private
     * impl, which ORs bit 0 into changed and calls SearchFilterChipsRow; force is not used.
     */
    fun restartSearchFilterChipsRow(
        modifier: Modifier?,
        filtersSelected: Boolean,
        materialTypeFilter: MaterialTypeFilter,
        sortSelected: Boolean,
        onSortClick: (() -> Unit)?,
        onFiltersClick: (() -> Unit)?,
        onMaterialTypeFilterChange: ((MaterialTypeFilter) -> Unit)?,
        changed: Int,
        defaults: Int,
        composer: Composer,
        force: Int,
    ): Unit {
        return restartSearchFilterChipsRowImpl(
            modifier,
            filtersSelected,
            materialTypeFilter,
            sortSelected,
            onSortClick,
            onFiltersClick,
            onMaterialTypeFilterChange,
            changed,
            defaults,
            composer,
            force,
        )
    }

    /**
     * Each parameter owns a three-bit slot in changed and dirty: bit 1 for modifier, bit 4 for
     * filtersSelected, and so on up to bit 19 for onMaterialTypeFilterChange. Within a slot, the
     * low bit means unchanged and the next bit means changed. In defaults, 1 marks modifier, 0x10
     * onSortClick, 0x20 onFiltersClick and 0x40 the filter callback as omitted.
     */
    fun SearchFilterChipsRow(
        modifier: Modifier?,
        filtersSelected: Boolean,
        materialTypeFilter: MaterialTypeFilter,
        sortSelected: Boolean,
        onSortClick: (() -> Unit)?,
        onFiltersClick: (() -> Unit)?,
        onMaterialTypeFilterChange: ((MaterialTypeFilter) -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-740545530)
        // Change flags: record which parameters differ from the previous composition.
        val modifierDefault = defaults and 1
        var dirty: Int
        var currentModifier = modifier
        // A defaulted modifier is marked 6 (both slot bits), which the skip test reads as
        // unchanged. When changed leaves the slot empty, the composer compares the value with the
        // last one and writes 4 for different or 2 for same.
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The booleans and the filter are compared by equality through changed, while the three
        // callbacks below use changedInstance. So a new lambda with the same behavior still counts
        // as changed.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(filtersSelected)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(materialTypeFilter)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(sortSelected)) 2048 else 1024)
        }
        val sortClickDefault = defaults and 0x10
        var currentSortClick = onSortClick
        if (sortClickDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onSortClick)) 16384 else 8192)
        }
        val filtersClickDefault = defaults and 0x20
        var currentFiltersClick = onFiltersClick
        if (filtersClickDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onFiltersClick)) 131072 else 65536)
        }
        val filterChangeDefault = defaults and 0x40
        var currentFilterChange = onMaterialTypeFilterChange
        if (filterChangeDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onMaterialTypeFilterChange)) 1048576 else 524288)
        }
        // 0x92493 keeps bit 0 plus the unchanged bit of all seven slots. Only when the result is
        // 599186 (0x92492: every slot unchanged and bit 0 clear) and the composer is skipping does
        // the body get skipped. Example: a caller passing a new onSortClick sets 16384 in that
        // slot, the 8192 bit is missing, and the row recomposes.
        if (((dirty and 0x92493) != 599186 || !composerImpl.skipping)) {
            val emptyModifier = androidx.compose.ui.Modifier
            if (modifierDefault != 0) {
                currentModifier = emptyModifier
            }
            val empty = androidx.compose.runtime.Composer.Empty
            // Defaulted callbacks are stored with remember, so each default keeps one instance
            // across passes instead of a new lambda per recomposition.
            if (sortClickDefault != 0) {
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = UnitAction(5)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                currentSortClick = remembered as () -> Unit
            }
            if (filtersClickDefault != 0) {
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = UnitAction(6)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                currentFiltersClick = remembered as () -> Unit
            }
            // The default filter callback is SwitchFunction kind 0, which ends in
            // ignoreMaterialTypeFilterImpl and discards the value.
            if (filterChangeDefault != 0) {
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = SwitchFunction(0)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                currentFilterChange = remembered as (MaterialTypeFilter) -> Unit
            }
            // Horizontally scrollable row holding the chips.
            val rowModifier = n2_2.p(
                b0.p_2.q(
                    h0.c_2.C(
                        b0.p_2.h(
                            currentModifier!!.f(n2_2.a),
                            AppTheme.colors(composerImpl, AppTheme.colorsChanged).background(),
                            androidx.compose.ui.graphics.RectangleShape,
                        ),
                        0.0f,
                        8f,
                        1,
                    ),
                    b0.p_2.u(composerImpl),
                    14,
                )
            )
            val rowMeasurePolicy = h2_2.a(h0.n_2.g(12f), androidx.compose.ui.Alignment.Top, composerImpl, 6)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composerImpl.materializeModifier(rowModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Emits the row's layout node. On first composition, when inserting is true, a new
            // node is built from ComposeUiNode.Constructor; later passes reuse the existing node.
            // The following calls pass the measure policy, composition locals, key hash and
            // materialized modifier together with the matching ComposeUiNode setters.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            j_2.H(composerImpl, rowMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            j_2.w(composerImpl, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
            j_2.D(composerImpl, x2.g_2.h)
            j_2.H(composerImpl, materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val allFiltersModifier = TestTags.testTag(h0.c_2.E(emptyModifier, 16f, 0.0f, 0.0f, 0.0f, 14), "SearchAllFiltersChip")
            val allFiltersText = androidx.compose.ui.res.stringResource(SearchStrings.allFilters)
            // The chip's flags come from dirty. (dirty shl 3) and 0x380 moves the filtersSelected
            // slot from bits 4-6 up to bits 7-9, and (dirty shr 12) and 0x70 moves the
            // onFiltersClick slot from bits 16-18 down to bits 4-6, matching the chip's click and
            // selected parameters.
            IconChips.iconChip(
                allFiltersModifier,
                currentFiltersClick,
                filtersSelected,
                allFiltersText,
                androidx.compose.ui.res.painterResource(AppIcons.filterIcon()),
                composerImpl,
                ((dirty shl 3) and 0x380) or ((dirty shr 12) and 0x70) or 6 or 0x8000,
                0,
            )
            // Same scheme for sort: shr 9 brings the onSortClick slot from bits 13-15 to bits 4-6,
            // and shr 3 brings sortSelected from bits 10-12 to bits 7-9.
            IconChips.iconChip(
                TestTags.testTag(emptyModifier, "SearchSortChip"),
                currentSortClick,
                sortSelected,
                androidx.compose.ui.res.stringResource(SearchStrings.sort),
                androidx.compose.ui.res.painterResource(AppIcons.sortIcon()),
                composerImpl,
                ((dirty shr 9) and 0x70) or 6 or ((dirty shr 3) and 0x380) or 0x8000,
                0,
            )
            val recipesModifier = TestTags.testTag(emptyModifier, "SearchOnlyRecipeChip")
            // The recipes chip is selected only for MaterialTypeFilter.Recipes; any other filter
            // shows it unselected.
            val recipesSelected = materialTypeFilter == MaterialTypeFilter.Recipes
            // 1048576 is the changed value of the filter-callback slot. The stored click wrapper
            // is rebuilt only then or on first composition, so an unchanged callback keeps the
            // same wrapper instance.
            val filterChangeChanged = (dirty and 0x380000) == 1048576
            var rememberedClick = composerImpl.rememberedValue()
            if (filterChangeChanged || rememberedClick === empty) {
                rememberedClick = BoundAction(currentFilterChange, 15)
                composerImpl.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            SelectableChips.selectableChip(recipesModifier, rememberedClick as () -> Unit, recipesSelected, null, composerImpl, 6, 8)
            composerImpl.endNode()
        } else {
            // Nothing changed and the composer allows skipping, so the previous output stays in
            // place.
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        // endRestartGroup returns a scope only when the runtime may need to rerun this group. The
        // lambda captures the resolved callbacks plus the original changed and defaults.
        if (restartScope != null) {
            restartScope.updateScope(RecomposeLambda(
                currentModifier,
                filtersSelected,
                materialTypeFilter,
                sortSelected,
                currentSortClick,
                currentFiltersClick,
                currentFilterChange,
                changed,
                defaults,
            ))
        }
    }

    private fun ignoreSortClickImpl(): Unit {
        return Unit
    }

    private fun ignoreFiltersClickImpl(): Unit {
        return Unit
    }

    private fun ignoreMaterialTypeFilterImpl(it: MaterialTypeFilter): Unit {
        return Unit
    }

    private fun selectRecipesOnlyImpl(onMaterialTypeFilterChange: (MaterialTypeFilter) -> Unit): Unit {
        onMaterialTypeFilterChange.invoke(MaterialTypeFilter.Recipes)
        return Unit
    }

    private fun restartSearchFilterChipsRowImpl(
        modifier: Modifier?,
        filtersSelected: Boolean,
        materialTypeFilter: MaterialTypeFilter,
        sortSelected: Boolean,
        onSortClick: (() -> Unit)?,
        onFiltersClick: (() -> Unit)?,
        onMaterialTypeFilterChange: ((MaterialTypeFilter) -> Unit)?,
        changed: Int,
        defaults: Int,
        composer: Composer,
        force: Int,
    ): Unit {
        // Bit 0 is ORed into changed before updateChangedFlags. Defaults are passed through
        // unchanged, so defaulted parameters are resolved again inside the row.
        SearchFilterChipsRow(
            modifier,
            filtersSelected,
            materialTypeFilter,
            sortSelected,
            onSortClick,
            onFiltersClick,
            onMaterialTypeFilterChange,
            composer,
            androidx.compose.runtime.updateChangedFlags(changed or 1),
            defaults,
        )
        return Unit
    }
}
