/*
 * Wraps two no-argument callbacks as one Function0. On invoke it hands both, in stored order, to
 * one of seven helpers chosen by selector and returns whatever that helper returns. Any selector
 * outside 0 to 5 uses SnackbarKt.chainActions.
 */
package app.compose.lambdas;

import app.ui.components2.ExpandableComponents;

import app.author.ui.VpnSnackbarKt;

import app.ui.screens.ProfilePrivateTopAppBarKt;

import app.snackbar.SnackbarKt;

public final class PairAction implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;
    public final int selector;

    /**
     * caseIndex is stored as selector, and callback and callback2 become first and second in that
     * order.
     */
    public PairAction(kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2,int caseIndex) {
        this.selector = caseIndex;
        this.first  = callback;
        this.second = callback2;
    }

    @Override
    public final Object invoke() {
       return  switch (selector){
            case 0 ->
                DropdownMenus.runActions(first,second);
            case 1 ->
               VpnSnackbarKt.runActions(first,second);
            case 2 ->
               ProfilePrivateTopAppBarKt.runActions(first,second);
            case 3 ->
                ProfilePrivateTopAppBarKt.chainActions(first,second);
            case 4 ->
                ExpandableComponents.runActions(first, second);
            case 5 ->
                SnackbarKt.runActions(first,second);
            default ->
                SnackbarKt.chainActions(first,second);
        };
    }
}
