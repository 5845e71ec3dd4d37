/*
 * Adapts many composable calls to the two-argument Function2 shape, which takes a Composer and a
 * boxed Integer changed value. Each instance stores up to two captured objects, an int mask and a
 * variant code. invoke casts the captures back to the types the chosen target needs, casts its own
 * two arguments, and calls that target. There are twenty-nine explicit cases, numbered 0 to 28,
 * and any other variant falls to the default. All fields are final, so one instance always
 * dispatches to the same target with the same captures.
 */
package commonui;

import app.ui.n9_2;

import app.ui.core.y1_2;

import androidx.compose.runtime.MutableState;
import app.core.z1_2;

/**
 * Holds the captured values of several composable content lambdas; {@code variant} picks which one runs.
 */
public final class ComposableContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in invoke. The j0.k_2 constructor fixes it at 27. Any value outside 0 to
     * 28 reaches the default branch, which expects a z1_2 array and a Function2.
     */
    public final int variant;
    /**
     * Second captured object. Its expected type depends on variant, for example a String in case 1
     * or a MutableState in case 13. A mismatch throws ClassCastException only when invoke casts
     * it, not at construction.
     */
    public final Object second;
    /**
     * First captured object, cast per variant like second. Case 27 calls e on it, case 28 treats
     * it as a single z1_2 and the default branch as a z1_2 array.
     */
    public final Object first;
    /**
     * Int mask captured at creation. Most branches forward it unchanged as the third target
     * argument. Cases 4, 6, 28 and the default OR it with 1 and pass the result through
     * updateChangedFlags, and case 27 hands it to e as a plain argument.
     */
    public final int flags;

    /**
     * Parameters come in the order flags, first, variant, second, unlike the fields. first is
     * typed Function0, which fits the branches that cast first to Function0, such as 0, 15, 20, 23
     * and 24.
     */
    public ComposableContentLambda(int flags, kotlin.jvm.functions.Function0 first, int variant, Object second) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Builds the case-27 instance. variant is set here rather than passed, and the last int
     * parameter is never stored, so its value has no effect on invoke.
     */
    public ComposableContentLambda(j0.k_2 first, int flags, Object second, int unused) {
        variant = 27;
        this.first = first;
        this.flags = flags;
        this.second = second;
    }

    /**
     * General constructor with the variant passed explicitly. Nothing here checks that first and
     * second match the types the chosen branch casts to, so a wrong pairing shows up only when
     * invoke runs.
     */
    public ComposableContentLambda(Object first, Object second, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Both arguments are cast before any target runs. A non-Composer first argument throws
     * ClassCastException, and a null changed value throws NullPointerException when unboxed or
     * when getClass is called on it. Branches 4, 6, 27, 28 and the default return Unit.INSTANCE
     * after their call; every other branch returns the target's result directly.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the variant field decides the branch; the call arguments never affect which target
        // runs.
        switch (variant) {
            case 0:
                {
                    // Both captures are Function0 here. flags and the unboxed changed value reach
                    // actionPair unchanged, with no mask rewrite in this class.
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return ActionPairViews.actionPair(first, second, this.flags, composer, intValue);
                }
            case 1:
                {
                    // first must be an ImmutableList and second a String, or the cast throws
                    // before titledList is reached.
                    kotlinx.collections.immutable.ImmutableList first = (kotlinx.collections.immutable.ImmutableList) this.first;
                    String second = (String) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CommonViews.titledList(first, second, this.flags, composer, intValue);
                }
            case 2:
                {
                    // Tile data sits in first and its Function1 callback in second, and they go to
                    // tile in that order.
                    tilemodel.TileState.Data first = (tilemodel.TileState.Data) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return tileui.TileViews.tile(first, second, this.flags, composer, intValue);
                }
            case 3:
                {
                    // Same shape as case 2, with a CardState in place of the tile data and a
                    // Function1 in second.
                    cardui.CardState first = (cardui.CardState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return cardui.CardViews.card(first, second, this.flags, composer, intValue);
                }
            case 4:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Example: flags 6 becomes 7 after OR-ing 1, while flags 7 stays 7. In the
                    // Compose runtime the lowest bit of a changed mask forces the call, and
                    // updateChangedFlags rewrites the mask before b0.p_2.b receives it.
                    b0.p_2.b(first, second, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    // Whatever b0.p_2.b returns is discarded, and the branch returns Unit.INSTANCE
                    // itself.
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    kotlinx.collections.immutable.ImmutableList first = (kotlinx.collections.immutable.ImmutableList) this.first;
                    // The Modifier is read from second here, whereas cases 4 and 8 keep their
                    // Modifier in first.
                    androidx.compose.ui.Modifier second = (androidx.compose.ui.Modifier) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return stripui.StripViews.strip(first, second, this.flags, composer, intValue);
                }
            case 6:
                {
                    i3.r0_2 first = (i3.r0_2) this.first;
                    kotlin.jvm.functions.Function2 second = (kotlin.jvm.functions.Function2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    n9_2.a(first, second, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    panelmodel.PanelState first = (panelmodel.PanelState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return panelui.PanelViews.panel(first, second, this.flags, composer, intValue);
                }
            case 8:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    // The Modifier is first and the Section second, the reverse of the layout case
                    // 5 uses.
                    sheetui.SheetModel.Section second = (sheetui.SheetModel.Section) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return sheetui.SheetViews.section(first, second, this.flags, composer, intValue);
                }
            case 9:
                {
                    // first must be an m0.b0_2 and second a ListModel for paddedList.
                    m0.b0_2 first = (m0.b0_2) this.first;
                    listmodel.ListModel second = (listmodel.ListModel) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return blockui.BlockViews.paddedList(first, second, this.flags, composer, intValue);
                }
            case 10:
                {
                    // Cases 10 to 12 all keep a BlockCallbacks in second and differ only in the
                    // block subtype cast from first. A TextBlock stored under variant 11, for
                    // example, fails the ListBlock cast.
                    blockmodel.BlockItem.TextBlock first = (blockmodel.BlockItem.TextBlock) this.first;
                    blockactions.BlockCallbacks second = (blockactions.BlockCallbacks) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return blockui.BlockViews.textBlock(first, second, this.flags, composer, intValue);
                }
            case 11:
                {
                    blockmodel.BlockItem.ListBlock first = (blockmodel.BlockItem.ListBlock) this.first;
                    blockactions.BlockCallbacks second = (blockactions.BlockCallbacks) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return blockui.ListBlockViews.listBlock(first, second, this.flags, composer, intValue);
                }
            case 12:
                {
                    blockmodel.BlockItem.MediaBlock first = (blockmodel.BlockItem.MediaBlock) this.first;
                    blockactions.BlockCallbacks second = (blockactions.BlockCallbacks) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return blockui.MediaBlockViews.mediaBlock(first, second, this.flags, composer, intValue);
                }
            case 13:
                {
                    dialogmodel.DialogModel first = (dialogmodel.DialogModel) this.first;
                    // The MutableState reference itself is passed, not its current value, so
                    // dialog sees whatever the state holds when it reads it.
                    MutableState second = (MutableState) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return dialogui.DialogViews.dialog(first, second, this.flags, composer, intValue);
                }
            case 14:
                {
                    // first is a y1_2 and second a FormState. Case 15 also keeps its FormState in
                    // second.
                    y1_2 first = (y1_2) this.first;
                    formmodel.FormState second = (formmodel.FormState) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return formui.FormViews.formContent(first, second, this.flags, composer, intValue);
                }
            case 15:
                {
                    // second is read before first and passed to formBar in that order, so the
                    // FormState comes first and the Function0 second.
                    formmodel.FormState second = (formmodel.FormState) this.second;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return formui.FormViews.formBar(second, first, this.flags, composer, intValue);
                }
            case 16:
                {
                    // Menu state goes in first and its Function1 callback in second.
                    menumodel.MenuState first = (menumodel.MenuState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return menuui.MenuViews.menu(first, second, this.flags, composer, intValue);
                }
            case 17:
                {
                    // Same capture layout as case 16, with a FilterState instead of menu state.
                    filtermodel.FilterState first = (filtermodel.FilterState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return filterui.FilterViews.filter(first, second, this.flags, composer, intValue);
                }
            case 18:
                {
                    // first must be a t5.p_2 and second a HostState.
                    t5.p_2 first = (t5.p_2) this.first;
                    hostmodel.HostState second = (hostmodel.HostState) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return hostui.HostViews.host(first, second, this.flags, composer, intValue);
                }
            case 19:
                {
                    app.network4.PageState first = (app.network4.PageState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return pageui.PageViews.page(first, second, this.flags, composer, intValue);
                }
            case 20:
                {
                    // Like case 15, the captures are swapped at the call: the PageItem in second
                    // goes to pageItem ahead of the Function0 in first.
                    pagemodel.PageItem second = (pagemodel.PageItem) this.second;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return pageui.PageItemViews.pageItem(second, first, this.flags, composer, intValue);
                }
            case 21:
                {
                    // first holds a MutableState here, while case 13 keeps its MutableState in
                    // second.
                    MutableState first = (MutableState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return pageui.PageParts.partContent(first, second, this.flags, composer, intValue);
                }
            case 22:
                {
                    // Same MutableState-in-first layout as case 21, but second is a PageItem
                    // rather than a Function1.
                    MutableState first = (MutableState) this.first;
                    pagemodel.PageItem second = (pagemodel.PageItem) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return pageui.PageParts.partItem(first, second, this.flags, composer, intValue);
                }
            case 23:
                {
                    // The PageAction is read from second and passed ahead of the Function0 in
                    // first.
                    pagemodel.PageAction second = (pagemodel.PageAction) this.second;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return pageui.PageParts.partAction(second, first, this.flags, composer, intValue);
                }
            case 24:
                {
                    // The Modifier in second is passed to overlay before the Function0 in first.
                    androidx.compose.ui.Modifier second = (androidx.compose.ui.Modifier) this.second;
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return overlayui.OverlayViews.overlay(second, first, this.flags, composer, intValue);
                }
            case 25:
                {
                    mainmodel.MainState first = (mainmodel.MainState) this.first;
                    // first is the MainState and second the store object that main receives
                    // alongside it.
                    ru.x5.food.mvi.Store second = (ru.x5.food.mvi.Store) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return mainui.MainViews.main(first, second, this.flags, composer, intValue);
                }
            case 26:
                {
                    containermodel.ContainerState first = (containermodel.ContainerState) this.first;
                    // second is a Function2 content slot, passed to container after the
                    // ContainerState.
                    kotlin.jvm.functions.Function2 second = (kotlin.jvm.functions.Function2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return containerui.ContainerViews.container(first, second, this.flags, composer, intValue);
                }
            case 27:
                {
                    j0.k_2 first = (j0.k_2) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // This mask is computed from the constant 1, not from flags, so it is the same
                    // for every instance of this case.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // e receives the captured second, then the composer, then flags, then the
                    // computed mask. second is passed as a plain Object without any cast.
                    first.e(this.second, composer, this.flags, updatedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 28:
                {
                    z1_2 first = (z1_2) this.first;
                    kotlin.jvm.functions.Function2 second = (kotlin.jvm.functions.Function2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Same flags | 1 rewrite as case 4. first is a single z1_2 here and goes to
                    // j1.j_2.a, while the default passes an array to j1.j_2.b.
                    j1.j_2.a(first, second, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Reached for every variant outside 0 to 28. first must be a z1_2 array, or
                    // the cast throws ClassCastException.
                    z1_2[] first = (z1_2[]) this.first;
                    kotlin.jvm.functions.Function2 second = (kotlin.jvm.functions.Function2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Uses the same mask rewrite as cases 4, 6 and 28. For example, flags 0
                    // becomes 1 before updateChangedFlags runs.
                    j1.j_2.b(first, second, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
