/*
 * Packs two captured objects and a boolean into a one-argument lambda, with caseIndex choosing one
 * of seven bodies. The three constructors differ only in parameter order and all fill the same
 * three fields, so a value's slot does not depend on which constructor is used. Most cases forward
 * the captured values and the call argument to a builder. Cases 1 and 5 write semantics properties
 * on the receiver directly, and case 3 registers a listener and returns an e.e_2 built from it.
 */
package app.compose.lambdas;

import app.ui.g6_2;
import app.ui.j6_2;

import app.favorites.FavoriteState;

import app.ui.lazy.s_2;

import java.util.List;

import app.listpicker.ListPickerState;
import app.listpicker.ListPickerViewKt;

import app.layout2.o0_2;

import app.navigation2.NavGraph;

import app.search.SearchState;

import app.search.domain.SearchNavigatorImpl;

import shopping.ShoppingInputKt;

import ui.inspection.g2_2;

public final class ParamFunction implements kotlin.jvm.functions.Function1 {

    public final Object first;

    /**
     * In cases 1 and 5 the flag chooses which semantics are written; in the other cases it is
     * passed on to the callee.
     */
    public final boolean flag;

    public final Object second;

    public final int caseIndex;

    public ParamFunction(Object param1, Object param2, boolean flag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = param1;
        this.second = param2;
        this.flag = flag;
    }

    public ParamFunction(Object param1, boolean flag, Object param2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = param1;
        this.flag=flag;
        this.second = param2;
    }

    public ParamFunction(boolean flag, Object param1, Object param2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag=flag;
        this.first = param1;
        this.second = param2;
    }

    @Override
    public final Object invoke(Object item) {
        return switch (caseIndex) {
            case 0 -> {
                s_2 lazyListScope = (s_2) item;
                yield PickerScreens.favoriteList((FavoriteState) first, (kotlin.jvm.functions.Function1) second, flag, lazyListScope);
            }
            case 1 -> {
                String label = (String) first;
                g6_2 focusTarget = (g6_2) second;
                f3.z_2 semanticsPropertyReceiver = (f3.z_2) item;
                // f3.u_2.j is set only when flag is true. The label and the j6_2 action are
                // written either way.
                if (flag) {
                    semanticsPropertyReceiver.c(f3.u_2.j, new f3.f_2());
                }
                semanticsPropertyReceiver.c(f3.u_2.d, label);
                f3.w_2.a(semanticsPropertyReceiver, new j6_2(focusTarget, 0));
                yield kotlin.Unit.INSTANCE;
            }
            case 2 -> {
                ListPickerState listPickerState = (ListPickerState) first;
                s_2 lazyListScope = (s_2) item;
                yield ListPickerViewKt.buildItemList(listPickerState, flag, (kotlin.jvm.functions.Function1) second, lazyListScope);
            }
            case 3 -> {
                e9.j_2 entry = (e9.j_2) first;
                List list = (List) second;
                j1.l0_2 effectScope = (j1.l0_2) item;
                // The same listener object is registered on entry.i.j and then stored in the
                // returned e.e_2 together with entry.
                f9.j_2 listener = new f9.j_2(flag, list, entry);
                entry.i.j.a(listener);
                yield new e.e_2(2, entry, listener);

            }
            case 4 -> {
                NavGraph navGraph = (NavGraph) item;
                yield SearchNavigatorImpl.addSearchGraph((SearchNavigatorImpl) first, (SearchState) second, flag, navGraph);

            }
            case 5 -> {
                m0.b0_2 pagerState = (m0.b0_2) first;
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) second;
                f3.z_2 semanticsPropertyReceiver = (f3.z_2) item;
                // When flag is true, f3.l.y and f3.l.A are set with m0.o_2 built with 0 and 1.
                // When it is false, f3.l.z and f3.l.B are set with 2 and 3. All four share the
                // captured scope and pager state.
                if (flag) {
                    m0.o_2 pagerAction = new m0.o_2(coroutineScope, pagerState, 0);
                    semanticsPropertyReceiver.c(f3.l.y, new f3.a_2(null, pagerAction));
                    m0.o_2 pagerAction2 = new m0.o_2(coroutineScope, pagerState, 1);
                    semanticsPropertyReceiver.c(f3.l.A, new f3.a_2(null, pagerAction2));
                } else {
                    m0.o_2 pagerAction = new m0.o_2(coroutineScope, pagerState, 2);
                    semanticsPropertyReceiver.c(f3.l.z, new f3.a_2(null, pagerAction));
                    m0.o_2 pagerAction3 = new m0.o_2(coroutineScope, pagerState, 3);
                    semanticsPropertyReceiver.c(f3.l.B, new f3.a_2(null, pagerAction3));
                }
                yield kotlin.Unit.INSTANCE;
            }
            // Covers caseIndex 6 and any value outside 0 to 5; item must be an o0_2.
            default -> {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                g2_2 keyboardController = (g2_2) second;
                yield ShoppingInputKt.onKeyboardAction(flag, action, keyboardController, (o0_2) item);
            }
        };
    }
}
