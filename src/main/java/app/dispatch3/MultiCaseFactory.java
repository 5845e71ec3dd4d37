/*
 * Stores one captured one-argument callback and, on each invoke, either passes it to a handler
 * function or builds a new state object around it, chosen by caseId. Cases 13 and 14 create a
 * fresh object on every call with a fixed starting enum value, so repeated invokes never share an
 * instance. Every other case returns whatever its handler returns.
 */
package app.dispatch3;

import app.detail.ui.DetailActionsKt;
import app.detail.ui.ProductViewKt;
import app.ui.b2_2;
import app.ui.c2_2;
import app.ui.j2_2;
import app.ui.k2_2;
import welnevio.ui.WelneVioAddWidgetKt;
import welnevio.ui.WelneVioMaterialsKt;
import welnevio.ui.WelneVioRetryKt;
import welnevio.ui.WelneVioScreenKt2;

/**
 * No-argument callback shared by several call sites; caseId selects the handler or the
 * state object that is created for the captured callback.
 */
public final class MultiCaseFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 28 select their own branch; any other value falls to the default branch, which
     * calls onBackClick.
     */
    public final int caseId;
    public final kotlin.jvm.functions.Function1 arg0;

    public MultiCaseFactory(final kotlin.jvm.functions.Function1 a0, final int id) {
        caseId = id;
        // Reads the initial enum value used by cases 13 and 14; the value itself is not kept.
        switch (id) {
            case 14 -> { c2_2 initialValue = c2_2.Default; }
            default -> { k2_2 initialValue = k2_2.Closed; }
        }
        arg0 = a0;
    }

    public MultiCaseFactory(final boolean flag, final kotlin.jvm.functions.Function1 a0, final int id) {
        caseId = id; arg0 = a0;
    }

    @Override
    public final Object invoke() {
        return switch(caseId) {
            // Each handler gets only the captured callback, and its return value becomes the
            // result of invoke unchanged.
            case 0 -> MaterialRecipeScreenKt.onFavoriteBlockClick(arg0);
            case 1 -> MaterialRecipeScreenKt.onRefresh(arg0);
            case 2 -> MaterialRecipeScreenKt.dispatchAllCommentsAction(arg0);
            case 3 -> MaterialRecipeScreenKt.dispatchCancelAction(arg0);
            case 4 -> WelneVioScreenKt.RefreshClick(arg0);
            case 5 -> WelneVioMaterialsKt.retryMaterials(arg0);
            case 6 -> WelneVioAddWidgetKt.dispatchOpenClick(arg0);
            case 7 -> WelneVioScreenKt2.dispatchRefresh(arg0);
            case 8 -> WelneVioScreenKt2.dispatchCloseClick(arg0);
            case 9 -> WelneVioScreenKt2.dispatchAddWidgetClick(arg0);
            case 10 -> WelneVioRetryKt.onRetryClick(arg0);
            case 11 -> WelneVioRetryKt.retryButton(arg0);
            case 12 -> WelneVioRetryKt.dispatchClose(arg0);
            // Each invoke returns a new j2_2 starting at Closed and wrapping the callback; a
            // caller that needs one shared instance must keep the first result instead of invoking
            // again.
            case 13 -> { k2_2 initialValue = k2_2.Closed;
                yield new j2_2(initialValue, arg0); }
            // Same pattern as case 13 but builds a b2_2 starting at Default; the caller receives
            // it as Object and must cast it back.
            case 14 -> { c2_2 initialValue = c2_2.Default;
                yield new b2_2(initialValue, arg0); }
            case 15 -> ProductViewKt.dispatchRefresh(arg0);
            case 16 -> ProductViewKt.dispatchRetryClick(arg0);
            case 17 -> ProductViewKt.dispatchNavbarClick(arg0);
            case 18 -> ProductViewKt.dispatchException(arg0);
            case 19 -> ProductViewKt.dispatchDismiss(arg0);
            case 20 -> DetailActionsKt.onPrimaryActionWrapper(arg0);
            case 21 -> DetailActionsKt.dismissPanel(arg0);
            case 22 -> DetailActionsKt.onShowAllCommentsClick(arg0);
            case 23 -> DetailActionsKt.onCommentsClick2(arg0);
            case 24 -> DetailActionsKt.onFavoriteClick(arg0);
            case 25 -> DetailActionsKt.onCommentsTab(arg0);
            case 26 -> DetailActionsKt.onRegistrationBlock(arg0);
            case 27 -> DetailActionsKt.onClearSelection(arg0);
            case 28 -> DetailActionsKt.onCloseClick(arg0);
            // Reached for id 29 and also for any id the switch does not list, so an out-of-range
            // id silently acts as back.
            default -> DetailActionsKt.onBackClick(arg0);
        };
    }
}
