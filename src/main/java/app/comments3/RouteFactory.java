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
import functions.BinaryFunction;
import functions.ClickCallback;
import functions.TernaryFunction;
import functions.UnaryFunction;

/**
 * Holds the arguments for one of four composables: the comments result, a content card, a
 * subcategory result, or the search bar. kind selects which one invoke calls. The ordinal field
 * names do not match the parameter positions of the targets; each branch maps them separately.
 */
public final class RouteFactory implements BinaryFunction {
    public final int kind;
    public final Object owner;
    /**
     * first, second and fourth have concrete types because every constructor stores a
     * ClickCallback or a UnaryFunction there. invoke passes them without casting.
     */
    public final ClickCallback first;
    public final ClickCallback second;
    public final Object third;
    public final UnaryFunction fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object last;
    public final int sizeA;
    public final int sizeB;
    public final int sizeC;

    /**
     * Sets kind 0, which forwards to commentsViewResult. In this case third, sixth and seventh
     * hold ClickCallbacks, and fifth and last hold UnaryFunctions.
     */
    public RouteFactory(CommentsState owner, ClickCallback first, ClickCallback second, ClickCallback third, UnaryFunction fourth, UnaryFunction fifth, ClickCallback sixth, ClickCallback seventh, boolean flagOne, boolean flagTwo, UnaryFunction last, int sizeA, int sizeB, int sizeC) {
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
     * Sets kind 1, which forwards to renderContentCardWithDefaults. third holds an Integer, and it
     * is passed on boxed, not unboxed.
     */
    public RouteFactory(Material owner, Integer third, boolean flagOne, Modifier sixth, boolean flagTwo, UnaryFunction fourth, BinaryFunction seventh, TernaryFunction fifth, ClickCallback first, ClickCallback second, BinaryFunction last, int sizeA, int sizeB, int sizeC) {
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
     * Sets kind 3, even though this constructor comes before the kind-2 one. It forwards to
     * searchBarWithDefaults. seventh holds a String and last holds a TextFieldStyle.
     */
    public RouteFactory(Modifier owner, n3.v_2 sixth, UnaryFunction fourth, String seventh, UnaryFunction fifth, ClickCallback first, TextFieldStyle last, ClickCallback second, boolean flagOne, boolean flagTwo, ClickCallback third, int sizeA, int sizeB, int sizeC) {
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
     * Sets kind 2, which forwards to subCategoryResultViewDefault. third holds the PageState and
     * last holds the LazyStateHolder.
     */
    public RouteFactory(Modifier owner, PageState third, boolean flagOne, BinaryFunction sixth, ClickCallback first, BinaryFunction seventh, UnaryFunction fourth, ErrorText fifth, ClickCallback second, LazyStateHolder last, boolean flagTwo, int sizeA, int sizeB, int sizeC) {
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

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The same field holds a different type in each kind. Every branch must cast exactly as
        // its constructor stored, or ClassCastException follows. Any kind not matched by 0 to 2 is
        // handled as the search-bar case.
        switch (this.kind) {
            case 0:
                CommentsState owner = (CommentsState) this.owner;
                ClickCallback third = (ClickCallback) this.third;
                UnaryFunction fifth = (UnaryFunction) this.fifth;
                ClickCallback sixth = (ClickCallback) this.sixth;
                ClickCallback seventh = (ClickCallback) this.seventh;
                UnaryFunction last = (UnaryFunction) this.last;
                androidx.compose.runtime.Composer typed = (androidx.compose.runtime.Composer) composer;
                int changedValue = ((Integer) changed).intValue();
                return CommentsViewKt.commentsViewResult(owner, first, second, third, fourth, fifth, sixth, seventh, flagOne, flagTwo, last, sizeA, sizeB, sizeC, typed, changedValue);
            case 1:
                Material owner2 = (Material) this.owner;
                Integer third2 = (Integer) this.third;
                Modifier sixth2 = (Modifier) this.sixth;
                BinaryFunction seventh2 = (BinaryFunction) this.seventh;
                TernaryFunction fifth2 = (TernaryFunction) this.fifth;
                BinaryFunction last2 = (BinaryFunction) this.last;
                androidx.compose.runtime.Composer typed2 = (androidx.compose.runtime.Composer) composer;
                int changedValue2 = ((Integer) changed).intValue();
                return ContentCards.renderContentCardWithDefaults(owner2, third2, flagOne, sixth2, flagTwo, fourth, seventh2, fifth2, first, second, last2, sizeA, sizeB, sizeC, typed2, changedValue2);
            case 2:
                Modifier owner3 = (Modifier) this.owner;
                PageState third3 = (PageState) this.third;
                BinaryFunction sixth3 = (BinaryFunction) this.sixth;
                BinaryFunction seventh3 = (BinaryFunction) this.seventh;
                ErrorText fifth3 = (ErrorText) this.fifth;
                LazyStateHolder last3 = (LazyStateHolder) this.last;
                androidx.compose.runtime.Composer typed3 = (androidx.compose.runtime.Composer) composer;
                int changedValue3 = ((Integer) changed).intValue();
                return SubCategoryResultViewKt.subCategoryResultViewDefault(owner3, third3, flagOne, sixth3, first, seventh3, fourth, fifth3, second, last3, flagTwo, sizeA, sizeB, sizeC, typed3, changedValue3);
            default:
                Modifier owner4 = (Modifier) this.owner;
                n3.v_2 sixth4 = (n3.v_2) this.sixth;
                String seventh4 = (String) this.seventh;
                UnaryFunction fifth4 = (UnaryFunction) this.fifth;
                TextFieldStyle last4 = (TextFieldStyle) this.last;
                ClickCallback third4 = (ClickCallback) this.third;
                androidx.compose.runtime.Composer typed4 = (androidx.compose.runtime.Composer) composer;
                int changedValue4 = ((Integer) changed).intValue();
                return SearchViewKt.searchBarWithDefaults(owner4, sixth4, fourth, seventh4, fifth4, first, last4, second, flagOne, flagTwo, third4, sizeA, sizeB, sizeC, typed4, changedValue4);
        }
    }
}
