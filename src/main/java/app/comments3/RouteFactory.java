/*
 * Stores the argument list of one of four composable calls and replays it when invoked with a
 * Composer and an Integer: a comments view (kind 0), a content card (kind 1), a sub-category
 * result view (kind 2) or a search bar (kind 3). The constructors are told apart by their
 * parameter types, and each fills the shared fields with its own types. A field such as third
 * therefore holds a Function0, an Integer, a PageState or a Function0 depending on kind. invoke
 * casts the Object fields back, passes first, second, fourth and the primitives directly, and
 * appends the three ints, the Composer and the unboxed int.
 */
package app.comments3;

import app.article.model.ContentCards;
import app.article.model.Material;
import androidx.compose.ui.Modifier;
import app.comments2.CommentsState;
import app.food.SubCategoryResultViewKt;
import app.lazy.LazyStateHolder;
import app.network4.PageState;
import app.search2.SearchViewKt;
import app.storecart2.ErrorText;
import textfield.TextFieldStyle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

public final class RouteFactory implements Function2 {
    /**
     * Set once per constructor. The constructor order does not follow kind: the overload with a
     * TextFieldStyle sets 3 and the PageState overload sets 2.
     */
    public final int kind;
    /**
     * A CommentsState, a Material or a Modifier depending on kind. Only kinds 0 and 1 can be told
     * apart by owner's type, because kinds 2 and 3 both store a Modifier.
     */
    public final Object owner;
    /**
     * first, second and fourth have concrete types because every constructor stores a
     * Function0 or a Function1 there. invoke passes them without casting.
     */
    public final Function0 first;
    public final Function0 second;
    public final Object third;
    public final Function1 fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object last;
    /**
     * Passed through unchanged as the three ints before the Composer in every branch.
     */
    public final int sizeA;
    public final int sizeB;
    public final int sizeC;

    /**
     * Kind 0: every Object field except owner holds a Function0 or a Function1, which invoke casts
     * back in case 0.
     */
    public RouteFactory(CommentsState owner, Function0 first, Function0 second, Function0 third, Function1 fourth, Function1 fifth, Function0 sixth, Function0 seventh, boolean flagOne, boolean flagTwo, Function1 last, int sizeA, int sizeB, int sizeC) {
        this.kind = 0;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.last = last;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
    }

    /**
     * Kind 1: third holds an Integer that invoke passes on still boxed. sixth is the Modifier and
     * owner the Material.
     */
    public RouteFactory(Material owner, Integer third, boolean flagOne, Modifier sixth, boolean flagTwo, Function1 fourth, Function2 seventh, Function3 fifth, Function0 first, Function0 second, Function2 last, int sizeA, int sizeB, int sizeC) {
        this.kind = 1;
        this.owner = owner;
        this.third = third;
        this.flagOne = flagOne;
        this.sixth = sixth;
        this.flagTwo = flagTwo;
        this.fourth = fourth;
        this.seventh = seventh;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.last = last;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
    }

    /**
     * Kind 3, although declared before the kind 2 constructor. seventh holds a String and last a
     * TextFieldStyle.
     */
    public RouteFactory(Modifier owner, n3.v_2 sixth, Function1 fourth, String seventh, Function1 fifth, Function0 first, TextFieldStyle last, Function0 second, boolean flagOne, boolean flagTwo, Function0 third, int sizeA, int sizeB, int sizeC) {
        this.kind = 3;
        this.owner = owner;
        this.sixth = sixth;
        this.fourth = fourth;
        this.seventh = seventh;
        this.fifth = fifth;
        this.first = first;
        this.last = last;
        this.second = second;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.third = third;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
    }

    /**
     * Kind 2. Here last holds a LazyStateHolder and fifth an ErrorText.
     */
    public RouteFactory(Modifier owner, PageState third, boolean flagOne, Function2 sixth, Function0 first, Function2 seventh, Function1 fourth, ErrorText fifth, Function0 second, LazyStateHolder last, boolean flagTwo, int sizeA, int sizeB, int sizeC) {
        this.kind = 2;
        this.owner = owner;
        this.third = third;
        this.flagOne = flagOne;
        this.sixth = sixth;
        this.first = first;
        this.seventh = seventh;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.last = last;
        this.flagTwo = flagTwo;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
    }

    /**
     * The changed argument is unboxed, so null or a non-Integer throws. Each branch casts only the
     * fields its own constructor filled, with the types that constructor stored.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                CommentsState owner = (CommentsState) this.owner;
                Function0 third = (Function0) this.third;
                Function1 fifth = (Function1) this.fifth;
                Function0 sixth = (Function0) this.sixth;
                Function0 seventh = (Function0) this.seventh;
                Function1 last = (Function1) this.last;
                androidx.compose.runtime.Composer typed = (androidx.compose.runtime.Composer) composer;
                int changedValue = ((Integer) changed).intValue();
                // Arguments follow the kind 0 constructor's parameter order exactly, so a new
                // parameter has to be added to both in the same position.
                return CommentsViewKt.commentsViewResult(owner, first, second, third, fourth, fifth, sixth, seventh, flagOne, flagTwo, last, sizeA, sizeB, sizeC, typed, changedValue);
            case 1:
                Material owner2 = (Material) this.owner;
                Integer third2 = (Integer) this.third;
                Modifier sixth2 = (Modifier) this.sixth;
                Function2 seventh2 = (Function2) this.seventh;
                Function3 fifth2 = (Function3) this.fifth;
                Function2 last2 = (Function2) this.last;
                androidx.compose.runtime.Composer typed2 = (androidx.compose.runtime.Composer) composer;
                int changedValue2 = ((Integer) changed).intValue();
                // The call order differs from the field names: the Modifier in sixth comes after
                // flagOne, and first and second come after fifth, mirroring the kind 1
                // constructor.
                return ContentCards.renderContentCardWithDefaults(owner2, third2, flagOne, sixth2, flagTwo, fourth, seventh2, fifth2, first, second, last2, sizeA, sizeB, sizeC, typed2, changedValue2);
            case 2:
                Modifier owner3 = (Modifier) this.owner;
                PageState third3 = (PageState) this.third;
                Function2 sixth3 = (Function2) this.sixth;
                Function2 seventh3 = (Function2) this.seventh;
                ErrorText fifth3 = (ErrorText) this.fifth;
                LazyStateHolder last3 = (LazyStateHolder) this.last;
                androidx.compose.runtime.Composer typed3 = (androidx.compose.runtime.Composer) composer;
                int changedValue3 = ((Integer) changed).intValue();
                return SubCategoryResultViewKt.subCategoryResultViewDefault(owner3, third3, flagOne, sixth3, first, seventh3, fourth, fifth3, second, last3, flagTwo, sizeA, sizeB, sizeC, typed3, changedValue3);
            // Handles kind 3. kind is final and only 0 to 3 are ever set, so no other value gets
            // here.
            default:
                Modifier owner4 = (Modifier) this.owner;
                n3.v_2 sixth4 = (n3.v_2) this.sixth;
                String seventh4 = (String) this.seventh;
                Function1 fifth4 = (Function1) this.fifth;
                TextFieldStyle last4 = (TextFieldStyle) this.last;
                Function0 third4 = (Function0) this.third;
                androidx.compose.runtime.Composer typed4 = (androidx.compose.runtime.Composer) composer;
                int changedValue4 = ((Integer) changed).intValue();
                return SearchViewKt.searchBarWithDefaults(owner4, sixth4, fourth, seventh4, fifth4, first, last4, second, flagOne, flagTwo, third4, sizeA, sizeB, sizeC, typed4, changedValue4);
        }
    }
}
