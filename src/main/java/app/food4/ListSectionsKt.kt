/*
 * Builds a category screen. sectionContent puts a lazy list of state.visibleSubCategories and an
 * optional warning banner into a Box. buildLazyColumn turns each sub-category into a section row
 * through ItemRowRenderer, and renderSectionRow shows a title and a header button above a lazy
 * row. buildLazyRow turns each product into a card through RowItemRenderer. The callbacks are
 * renamed on the way down: the outer onRowClick reaches the card click, onRowLongClick its
 * ActionInvokeWithValues, onRowSelect its ValueClickAction, onAction the header button and onRetry
 * the banner. Restarts re-enter through the public wrappers, which set bit 1 of changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.food4

import androidx.compose.ui.materializeModifier
import app.buttons.OutlinedButton as outlinedButton
import app.checkout.ui.warningBanner
import app.resources.ResourceIds
import app.store.catalog.SubCategory
import app.store.category.CategoryState
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

/**
 * These three stubs and the three after lazyColumnContent forward to private functions that ignore
 * their arguments and return Unit. sectionContent and renderSectionRow remember them as no-op
 * default callbacks.
 */
public fun emptyRowStub(flag: Int, flag2: Boolean): Unit = noopRow(flag, flag2)
public fun emptyColumnStub(): Unit = noopColumn()
public fun emptyStringStub(flag: Int, value: String, flag2: Boolean): Unit = noopNamedLambda(flag, value, flag2)
/**
 * Runs each time the section's lazy-row content lambda runs. The lambda remembered in
 * renderSectionRow captures section, fragment and the callbacks, so it sees new values only after
 * it is rebuilt.
 */
public fun rowContent(
    section: SubCategory,
    fragment: CategoryState,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    scope: j0.s_2,
): Unit = buildLazyRow(section, fragment, onRowClick, onRowLongClick, onRowSelect, scope)
/**
 * Restart entry for renderSectionRow. Its recompose scope calls it with the earlier arguments and
 * a fresh composer, and renderSectionRowWithFlags sets bit 1 of changed first.
 */
public fun itemRow(
    fragment: CategoryState,
    section: SubCategory,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onRetry: (() -> Unit)?,
    changed: Int,
    defaults: Int,
    composer: androidx.compose.runtime.Composer,
    flags: Int,
): Unit = renderSectionRowWithFlags(fragment, section, onRowClick, onRowLongClick, onRowSelect, onRetry, changed, defaults, composer, flags)
/**
 * Restart entry for sectionContent. It is called from its recompose scope with the earlier
 * arguments, changed and defaults, and a fresh composer.
 */
public fun sectionContentWithKeys(
    modifier: androidx.compose.ui.Modifier?,
    fragment: CategoryState,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onAction: ((Int, String, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onRetry: (() -> Unit)?,
    changed: Int,
    defaults: Int,
    composer: androidx.compose.runtime.Composer,
    flags: Int,
): Unit = sectionContentWithFlags(modifier, fragment, onRowClick, onAction, onRowLongClick, onRowSelect, onRetry, changed, defaults, composer, flags)
/**
 * Content of the outer lazy list. sectionContent's remembered lambda calls it with the callbacks
 * already resolved from defaults.
 */
public fun lazyColumnContent(
    state: CategoryState,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onAction: ((Int, String, Boolean) -> Unit)?,
    scope: j0.s_2,
): Unit = buildLazyColumn(state, onRowClick, onRowLongClick, onRowSelect, onAction, scope)
public fun unitPlaceholder(flag: Int): Unit = noopIndexed(flag)
public fun emptyColumnAlt(flag: Int, flag2: Boolean): Unit = noopLazyItem(flag, flag2)
public fun emptyLazyAlt(flag: Int, flag2: Boolean): Unit = noopRowLambda(flag, flag2)

/**
 * Lists the visible sub-categories in a LazyColumn inside a Box, together with the
 * warning banner when the state has one.
 * Set bits of [defaults] mark the parameters that take their default value.
 */
public fun sectionContent(
    modifier: androidx.compose.ui.Modifier?,
    state: CategoryState,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onAction: ((Int, String, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onRetry: (() -> Unit)?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as androidx.compose.runtime.Composer
    // Opens a restart group that is closed by endRestartGroup. The node group and replace group
    // opened in between must all be closed before that.
    impl.startRestartGroup(1589094988)
    // Bit 1 of defaults replaces modifier with androidx.compose.ui.Modifier. If that bit is clear, a null modifier
    // reaches the !! below and throws NullPointerException.
    val actualModifier: androidx.compose.ui.Modifier? = if ((defaults and 1) != 0) androidx.compose.ui.Modifier else modifier
    // Each set defaults bit swaps in a no-op lambda held in a remembered slot, so later passes
    // reuse the same instance. Bit 4 covers onRowClick, 8 onAction, 0x10 onRowLongClick, 0x20
    // onRowSelect and 0x40 onRetry.
    val empty = androidx.compose.runtime.Composer.Empty
    val actualRowClick: ((Int, Boolean) -> Unit)?
    if ((defaults and 4) != 0) {
        var remembered = impl.rememberedValue()
        // Empty appears only before the slot is first filled; after that, the stored lambda is
        // returned.
        if (remembered == empty) {
            remembered = { id: Int, isAdult: Boolean -> emptyRowStub(id, isAdult) }
            impl.updateRememberedValue(remembered)
        }
        actualRowClick = remembered as (Int, Boolean) -> Unit
    } else {
        actualRowClick = onRowClick
    }
    val actualAction: ((Int, String, Boolean) -> Unit)?
    if ((defaults and 8) != 0) {
        var remembered = impl.rememberedValue()
        if (remembered == empty) {
            remembered = { id: Int, title: String, isAdult: Boolean -> emptyStringStub(id, title, isAdult) }
            impl.updateRememberedValue(remembered)
        }
        actualAction = remembered as (Int, String, Boolean) -> Unit
    } else {
        actualAction = onAction
    }
    val actualRowLongClick: ((Int, Boolean) -> Unit)?
    if ((defaults and 0x10) != 0) {
        var remembered = impl.rememberedValue()
        if (remembered == empty) {
            remembered = { id: Int, isAdult: Boolean -> emptyColumnAlt(id, isAdult) }
            impl.updateRememberedValue(remembered)
        }
        actualRowLongClick = remembered as (Int, Boolean) -> Unit
    } else {
        actualRowLongClick = onRowLongClick
    }
    val actualRowSelect: ((Int) -> Unit)?
    if ((defaults and 0x20) != 0) {
        var remembered = impl.rememberedValue()
        if (remembered == empty) {
            remembered = { id: Int -> unitPlaceholder(id) }
            impl.updateRememberedValue(remembered)
        }
        actualRowSelect = remembered as (Int) -> Unit
    } else {
        actualRowSelect = onRowSelect
    }
    val actualRetry: (() -> Unit)?
    if ((defaults and 0x40) != 0) {
        var remembered = impl.rememberedValue()
        if (remembered == empty) {
            remembered = { emptyColumnStub() }
            impl.updateRememberedValue(remembered)
        }
        actualRetry = remembered as () -> Unit
    } else {
        actualRetry = onRetry
    }
    val boxModifier = actualModifier!!.f(h0.n2_2.c)
    val boxPolicy = h0.t_2.d(androidx.compose.ui.Alignment.TopStart, false)
    val boxHash = impl.compoundKeyHash
    val boxLocals = impl.currentCompositionLocalMap
    val boxMaterialized = impl.materializeModifier(boxModifier)
    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    // The Box node is created while inserting and reused otherwise. Its measure policy,
    // composition locals, key hash and modifier are then set on it.
    impl.startReusableNode()
    if (impl.inserting) {
        impl.createNode(nodeFactory)
    } else {
        impl.useNode()
    }
    j1.j_2.H(impl, boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
    j1.j_2.H(impl, boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
    j1.j_2.w(impl, boxHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
    j1.j_2.D(impl, x2.g_2.h)
    j1.j_2.H(impl, boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
    val arrangement = h0.n_2.g(32f)
    // The second padding value is 160 when state.footer or its content is null, and 88 otherwise;
    // a footer with content gives 88.
    val contentPadding = h0.c_2.f(6f, if (state.footer?.content == null) 160f else 88f, 5)
    // The list content is rebuilt when the state or one of the callbacks changed.
    val invalid = impl.changedInstance(state) or
        ((((changed and 0x380) xor 0x180) > 256 && impl.changed(actualRowClick)) || (changed and 0x180) == 256) or
        ((((changed and 0xe000) xor 0x6000) > 16384 && impl.changed(actualRowLongClick)) || (changed and 0x6000) == 16384) or
        ((((changed and 0x70000) xor 0x30000) > 131072 && impl.changed(actualRowSelect)) || (changed and 0x30000) == 131072) or
        ((((changed and 0x1c00) xor 0xc00) > 2048 && impl.changed(actualAction)) || (changed and 0xc00) == 2048)
    // In invalid, each callback has a 3-bit field of changed. The composer is asked only when the
    // field xor its half-mask exceeds the threshold: for onRowClick, a field of 0 gives 0x180 =
    // 384 > 256. A field of exactly 0x100 counts as changed without asking, and 0x80 or 0x180
    // count as unchanged. The terms are joined by or, which evaluates every term, so each
    // impl.changed call that runs records its value.
    var content = impl.rememberedValue()
    // A rebuild stores a new lambda that captures the current state and resolved callbacks.
    // Without a rebuild, the old lambda keeps the values it captured.
    if (invalid || content == empty) {
        content = { scope: j0.s_2 ->
            lazyColumnContent(state, actualRowClick, actualRowLongClick, actualRowSelect, actualAction, scope)
        }
        impl.updateRememberedValue(content)
    }
    yo.j0_2.a(null, null, contentPadding, arrangement, null, null, false, null, content as (j0.s_2) -> Unit, impl, 24576, 491)
    val warning = state.warning
    // The two branches use different replace-group keys, so the banner's slots stay apart from the
    // empty branch when warning appears or disappears.
    if (warning == null) {
        impl.startReplaceGroup(10830418)
    } else {
        impl.startReplaceGroup(10830419)
        // Passes bits 19–21 of changed, shifted down to bits 4–6, as warningBanner's changed
        // flags.
        warningBanner(warning, actualRetry, impl, (changed shr 15) and 0x70, 0)
    }
    impl.endReplaceGroup()
    impl.endNode()
    val recomposeScope = impl.endRestartGroup()
    // A non-null scope gets a lambda that re-runs through sectionContentWithKeys with the resolved
    // callbacks and the original defaults. Any callback whose defaults bit is still set is read
    // again from its remembered slot.
    if (recomposeScope != null) {
        recomposeScope.updateScope({ nextComposer: androidx.compose.runtime.Composer, nextFlags: Int ->
            sectionContentWithKeys(
                actualModifier,
                state,
                actualRowClick,
                actualAction,
                actualRowLongClick,
                actualRowSelect,
                actualRetry,
                changed,
                defaults,
                nextComposer,
                nextFlags,
            )
        })
    }
}
private fun noopRowLambda(flag: Int, flag2: Boolean): Unit = Unit

/**
 * Fills a LazyRow with the products of [section].
 */
private fun buildLazyRow(
    section: SubCategory,
    fragment: CategoryState,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    scope: j0.s_2,
): Unit {
    // products.size is read on each run of the content lambda. typeMapper and renderer index the
    // same list, so index i always means products[i].
    val products = section.products
    val contentType = NullRowKeyFunction
    val size = products.size
    // typeMapper yields null for every index, because NullRowKeyFunction ignores its input.
    val typeMapper = IndexedRowMapper(contentType, products)
    val renderer = RowItemRenderer(products, fragment, onRowClick, onRowLongClick, onRowSelect)
    // renderer becomes the item content. Each call receives a LazyItemScope, the index, a composer
    // and flags.
    val itemContent = androidx.compose.runtime.internal.composableLambdaInstance(802480018, true, renderer)
    (scope as j0.i_2).u(size, null, typeMapper, itemContent)
}
/**
 * changed gets bit 1 through updateChangedFlags before sectionContent runs. The other arguments
 * keep their order.
 */
private fun sectionContentWithFlags(
    modifier: androidx.compose.ui.Modifier?,
    fragment: CategoryState,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onAction: ((Int, String, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onRetry: (() -> Unit)?,
    changed: Int,
    defaults: Int,
    composer: androidx.compose.runtime.Composer,
    flags: Int,
): Unit = sectionContent(
    modifier,
    fragment,
    onRowClick,
    onAction,
    onRowLongClick,
    onRowSelect,
    onRetry,
    composer,
    androidx.compose.runtime.updateChangedFlags(changed or 1),
    defaults,
)
private fun noopNamedLambda(flag: Int, value: String, flag2: Boolean): Unit = Unit

/**
 * Shows the sub-category title with a header button, followed by its products in a LazyRow.
 * Bit 8 of [defaults] marks [onRowClick] as taking its default value.
 */
private fun renderSectionRow(
    fragment: CategoryState,
    section: SubCategory,
    onAction: ((Int, Boolean) -> Unit)?,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onRetry: (() -> Unit)?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as androidx.compose.runtime.Composer
    // The restart group opened here is closed by endRestartGroup after both nodes are closed.
    impl.startRestartGroup(-314955464)
    val empty = androidx.compose.runtime.Composer.Empty
    var actualRowClick: ((Int, Boolean) -> Unit)?
    if ((defaults and 8) != 0) {
        var remembered = impl.rememberedValue()
        if (remembered == empty) {
            remembered = { id: Int, isAdult: Boolean -> emptyLazyAlt(id, isAdult) }
            impl.updateRememberedValue(remembered)
        }
        actualRowClick = remembered as (Int, Boolean) -> Unit
    } else {
        actualRowClick = onRowClick
    }
    // An outer node is created or reused, then a nested node for the header. The first later
    // endNode closes the header and the second closes the outer node, so the header and list stay
    // in that order.
    val columnPolicy = h0.a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, impl, 0)
    val columnHash = impl.compoundKeyHash
    val columnLocals = impl.currentCompositionLocalMap
    val emptyModifier = androidx.compose.ui.Modifier
    val columnMaterialized = impl.materializeModifier(emptyModifier)
    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    impl.startReusableNode()
    if (impl.inserting) {
        impl.createNode(nodeFactory)
    } else {
        impl.useNode()
    }
    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
    j1.j_2.H(impl, columnPolicy, setMeasurePolicy)
    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
    j1.j_2.H(impl, columnLocals, setLocals)
    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    j1.j_2.w(impl, columnHash, setHash)
    val initNode = x2.g_2.h
    j1.j_2.D(impl, initNode)
    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
    j1.j_2.H(impl, columnMaterialized, setModifier)
    val rowModifier = h0.n2_2.p(emptyModifier).f(h0.n2_2.a)
    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    val rowPolicy = h0.h2_2.a(h0.n_2.a, verticalAlignment, impl, 48)
    val rowHash = impl.compoundKeyHash
    val rowLocals = impl.currentCompositionLocalMap
    val rowMaterialized = impl.materializeModifier(rowModifier)
    impl.startReusableNode()
    if (impl.inserting) {
        impl.createNode(nodeFactory)
    } else {
        impl.useNode()
    }
    j1.j_2.H(impl, rowPolicy, setMeasurePolicy)
    j1.j_2.H(impl, rowLocals, setLocals)
    j1.j_2.w(impl, rowHash, setHash)
    j1.j_2.D(impl, initNode)
    j1.j_2.H(impl, rowMaterialized, setModifier)
    val titleStyle = AppTheme.typography(impl, AppTheme.STABILITY).title
    if (!(1.0f > 0.0)) {
        i0.a_2.a("invalid weight; must be greater than zero")
    }
    val weight = h0.q1_2(1.0f, true)
    // The same 16f is reused as the title text's horizontal value, the button's padding and the
    // list's content padding.
    val horizontal = 16f
    styledText(
        h0.c_2.E(weight, horizontal, 0f, 0f, 3f, 6), section.title, titleStyle, null, 1, 0, 0L, 2, false, null, null,
        impl, 12607488, 0, 1896,
    )
    // The button's click is onRetry. From ItemRowRenderer it is an ItemSelectAction, so a tap
    // reports the sub-category's id, title and isAdult. The button's changed flags are bits 16–18
    // of changed shifted to bits 13–15, plus 6.
    outlinedButton(
        h0.c_2.C(emptyModifier, horizontal, 0f, 2), androidx.compose.ui.res.stringResource(ResourceIds.sectionHeaderAction),
        null, null, onRetry, impl, ((changed shr 3) and 0xe000) or 6, 12,
    )
    // Closes the header node; the list that follows goes into the outer node.
    impl.endNode()
    val listModifier = h0.c_2.E(emptyModifier, 0f, 6f, 0f, 0f, 13)
    val arrangement = h0.n_2.g(12f)
    val contentPadding = h0.c_2.d(horizontal, 0f, 2)
    // The row content is rebuilt when the section, the state or one of the callbacks changed.
    val invalid = ((((changed and 0x70) xor 0x30) > 32 && impl.changed(section)) || (changed and 0x30) == 32) or
        impl.changedInstance(fragment) or
        ((((changed and 0x380) xor 0x180) > 256 && impl.changed(onAction)) || (changed and 0x180) == 256) or
        ((((changed and 0x1c00) xor 0xc00) > 2048 && impl.changed(actualRowClick)) || (changed and 0xc00) == 2048) or
        ((((changed and 0xe000) xor 0x6000) > 16384 && impl.changed(onRowSelect)) || (changed and 0x6000) == 16384)
    // invalid uses the same field test as sectionContent: for example, (changed and 0x70) == 32
    // marks section changed without asking the composer. fragment is checked with changedInstance,
    // so a different instance counts as a change.
    var content = impl.rememberedValue()
    if (invalid || content == empty) {
        val rowClick = actualRowClick
        // rowClick is captured when the lambda is rebuilt, so a new onRowClick reaches the product
        // cards only after invalid forces a rebuild.
        content = { scope: j0.s_2 -> rowContent(section, fragment, onAction, rowClick, onRowSelect, scope) }
        actualRowClick = rowClick
        impl.updateRememberedValue(content)
    }
    yo.j0_2.b(listModifier, null, contentPadding, arrangement, null, null, false, null, content as (j0.s_2) -> Unit, impl, 24966, 490)
    // Closes the outer node opened before the header.
    impl.endNode()
    val recomposeScope = impl.endRestartGroup()
    if (recomposeScope != null) {
        // The restart lambda re-enters through itemRow with the resolved rowClick and the same
        // defaults. If bit 8 is set, the remembered no-op is read again instead.
        val rowClick = actualRowClick
        recomposeScope.updateScope({ nextComposer: androidx.compose.runtime.Composer, nextFlags: Int ->
            itemRow(fragment, section, onAction, rowClick, onRowSelect, onRetry, changed, defaults, nextComposer, nextFlags)
        })
    }
}
/**
 * ItemRowRenderer calls this for each sub-category, passing 0 for both changed and defaults.
 */
public fun sectionRowPublic(
    fragment: CategoryState,
    section: SubCategory,
    onAction: ((Int, Boolean) -> Unit)?,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onRetry: (() -> Unit)?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
): Unit = renderSectionRow(fragment, section, onAction, onRowClick, onRowSelect, onRetry, composer, changed, defaults)
private fun noopColumn(): Unit = Unit

/**
 * changed gets bit 1 through updateChangedFlags before renderSectionRow runs, and the argument
 * order matches itemRow.
 */
private fun renderSectionRowWithFlags(
    fragment: CategoryState,
    section: SubCategory,
    onAction: ((Int, Boolean) -> Unit)?,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onRetry: (() -> Unit)?,
    changed: Int,
    defaults: Int,
    composer: androidx.compose.runtime.Composer,
    flags: Int,
): Unit = renderSectionRow(fragment, section, onAction, onRowClick, onRowSelect, onRetry, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
private fun noopIndexed(flag: Int): Unit = Unit
private fun noopLazyItem(flag: Int, flag2: Boolean): Unit = Unit
private fun noopRow(flag: Int, flag2: Boolean): Unit = Unit

/**
 * Fills a LazyColumn with one section row per visible sub-category.
 */
private fun buildLazyColumn(
    state: CategoryState,
    onRowClick: ((Int, Boolean) -> Unit)?,
    onRowLongClick: ((Int, Boolean) -> Unit)?,
    onRowSelect: ((Int) -> Unit)?,
    onAction: ((Int, String, Boolean) -> Unit)?,
    scope: j0.s_2,
): Unit {
    // sections.size is read on each run of the content lambda, and ItemRowRenderer indexes the
    // same list, so index i always means sections[i].
    val sections = state.visibleSubCategories
    val contentType = NullItemKeyFunction
    val size = sections.size
    // typeMapper yields null for every index, because NullItemKeyFunction ignores its input.
    val typeMapper = IndexedItemMapper(contentType, sections)
    // This argument order sets the renaming: onRowClick becomes onItemClick, onRowLongClick
    // becomes onItemLongClick, onRowSelect becomes onAction and onAction becomes onSelect.
    val renderer = ItemRowRenderer(sections, state, onRowClick, onRowLongClick, onRowSelect, onAction)
    val itemContent = androidx.compose.runtime.internal.composableLambdaInstance(802480018, true, renderer)
    (scope as j0.i_2).u(size, null, typeMapper, itemContent)
}
