/*
 * Binds an int and one captured object into a single-argument function. invoke casts the captured
 * object and its argument to the types the chosen branch expects. It then either passes both, with
 * the int, to a helper elsewhere or loops over them itself. Types are checked only when invoke
 * runs, so a kind paired with the wrong receiver fails there with ClassCastException.
 */
package app.changecover;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.profile.avatar.ChangeAvatarScreenState;
import app.profile.avatar.ChangeAvatarStore;
import app.weldato.WeldaToState;
import app.weldato.WeldaToStore;
import app.weldato.TimerAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.navigation2.NavGraph;
import app.recipe.details.RecipeState;
import recipeevent.RecipeEvent;
import ru.x5.feature_article.mvi.ArticleEvent;
import ru.x5.feature_article.mvi.ArticleIntentHandler;
import ru.x5.feature_recipe.mvi.RecipeStore;
import shoppinglist.InteractionState;
import app.article3.TableOfContentsBottomSheetKt;
import app.article3.TableOfContentsState;
import app.compose.runtime.c1_2;
import app.compose.runtime.d1_2;

// One class for several one-argument lambdas; kind picks the body to run.
public final class SwitchedFunction implements Function1 {
    public final int kind;
    /**
     * The int handed to the branch. It is the insert position in kind 9, the first value passed in
     * the kind 3 loop, the value each c is subtracted from in kind 2, and a direct argument
     * elsewhere.
     */
    public final int index;
    public final Object receiver;

    public SwitchedFunction(int n2, Object object, int n3) {
        this.kind = n3;
        this.index = n2;
        this.receiver = object;
    }

    /**
     * Fills the same fields as the constructor above, with receiver and index given in the
     * opposite order; kind is last in both.
     */
    public SwitchedFunction(Object object, int n2, int n3) {
        this.kind = n3;
        this.receiver = object;
        this.index = n2;
    }

    @Override
    public final Object invoke(Object object) {
        // 0 falls through its empty case to the CoverEditStore call at the end. Any value outside
        // 0 to 9 takes the ChangeAvatarStore default.
        switch (this.kind) {
            default: {
                ChangeAvatarStore receiver = (ChangeAvatarStore)this.receiver;
                ChangeAvatarScreenState changeAvatarScreenState = (ChangeAvatarScreenState)object;
                return ChangeAvatarStore.selectAvatarIndex(this.index, receiver, changeAvatarScreenState);
            }
            case 9: {
                Collection collection = (Collection)this.receiver;
                List list = (List)object;
                // Inserts the receiver's elements at index and returns the boxed Boolean from
                // addAll. For example, [a, b] with index 1 and [x] gives [a, x, b] and true. An
                // index above the list size throws IndexOutOfBoundsException.
                return list.addAll(this.index, collection);
            }
            case 8: {
                Function1 function = (Function1)this.receiver;
                String string = (String)object;
                return InteractionState.indexOf(this.index, string, function);
            }
            case 7: {
                RecipeEvent recipeEvent = (RecipeEvent)this.receiver;
                RecipeState recipeState = (RecipeState)object;
                return RecipeStore.applyRecipeEvent(recipeEvent, this.index, recipeState);
            }
            case 6: {
                TableOfContentsState tableOfContentsState = (TableOfContentsState)this.receiver;
                NavGraph navGraph = (NavGraph)object;
                return TableOfContentsBottomSheetKt.initTabValues(tableOfContentsState, this.index, navGraph);
            }
            case 5: {
                ArticleEvent.TableOfContentsOpened tableOfContentsOpened = (ArticleEvent.TableOfContentsOpened)this.receiver;
                NavGraph navGraph = (NavGraph)object;
                return ArticleIntentHandler.selectTab(this.index, tableOfContentsOpened, navGraph);
            }
            case 4: {
                TimerAction.StartTimer startTimer = (TimerAction.StartTimer)this.receiver;
                WeldaToState weldaToState = (WeldaToState)object;
                return WeldaToStore.startTimerWith(startTimer, this.index, weldaToState);
            }
            case 3: {
                l0.q0_2 prefetchScope = (l0.q0_2)object;
                v1.g_2 snapshot = v1.q_2.f();
                Function1 readObserver = snapshot != null ? snapshot.e() : null;
                v1.q_2.n(snapshot, v1.q_2.k(snapshot), readObserver);
                int n2 = prefetchScope.a;
                // -1 means no count was given; 2 is used then
                if (n2 == -1) {
                    n2 = 2;
                }
                // Calls a once for each position from index upward. With index 5 and a count of
                // -1, the count becomes 2 and the calls get 5 and 6. A count of 0 or below, other
                // than -1, makes no call.
                for (int i = 0; i < n2; ++i) {
                    prefetchScope.a(this.index + i);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ArrayList arrayList = (ArrayList)this.receiver;
                c1_2 placementScope = (c1_2)object;
                int n5 = arrayList.size();
                for (int i = 0; i < n5; ++i) {
                    d1_2 placeable = (d1_2)arrayList.get(i);
                    int n6 = placeable.c;
                    // Each element goes at 0 and (index - c) / 2. With index 100, c 40 gives 30
                    // and c 41 gives 29, since int division drops the fraction. A c above index
                    // gives a negative value; for example, 103 gives -1.
                    c1_2.k(placementScope, placeable, 0, (this.index - n6) / 2);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                d1_2 placeable = (d1_2)this.receiver;
                // Places the single receiver at 0 and index, without the halving done in kind 2.
                c1_2.k((c1_2)object, placeable, 0, this.index);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        CoverEditStore coverEditStore = (CoverEditStore)this.receiver;
        ChangeCoverScreenState changeCoverScreenState = (ChangeCoverScreenState)object;
        return CoverEditStore.withSelectedCover(this.index, coverEditStore, changeCoverScreenState);
    }
}
