/*
 * Packs up to three captured objects and an int into a Function2 whose invoke(p1, p2) runs one of
 * thirty calls chosen by caseIndex. Each branch casts first, second and third back to the types
 * its target needs, and each constructor decides which field every argument goes into, so
 * constructor order and branch casts have to match. Every branch except 27 treats p1 as a Composer
 * and p2 as a boxed Integer. Some branches unbox p2 and return the target's result. The others
 * discard p2's value, build flags from number and return Unit.INSTANCE. All fields are final and
 * set once, so repeated invokes reuse the same captured values.
 */
package app.dispatch;

import androidx.lifecycle.z_2;
import app.actions.BlockCallbacks;
import app.blockdata.BlockData;
import app.blocks.Block;
import app.blocks.BlockListState;
import app.blockscreen.BlockScreenKt;
import app.cards.CardModel;
import app.cardstyle.CardStyle;
import app.cardui.CardDetailsKt;
import app.cardui.CardViewKt;
import app.catalog.CatalogItem;
import androidx.compose.ui.Modifier;
import app.combinators.Placement;
import app.composable.ComposableContent;
import androidx.compose.runtime.Composer;
import app.core.ComposerKt;
import androidx.compose.runtime.MutableState;
import app.coroutines7.Unit;
import app.dialogs.ConfirmDialogKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.graphics.ImagePainter;
import app.imageloading.ImageSource;
import app.images.ImageContentKt;
import app.layout.ContentScope;
import app.lazylayout.ItemContentKt;
import app.lazylayout.ItemProvider;
import app.lifecycle.LifecycleState;
import app.lifecycleui.LifecycleEffectsKt;
import app.listing.ProductList;
import app.material.ActionButtonKt;
import app.material.DialogColors;
import app.material.PanelKt;
import app.material.PanelState;
import app.media.MediaItem;
import app.mediaui.MediaViewKt;
import app.productlist.ProductListViewKt;
import app.scoped.ScopedContentKt;
import app.ui.ScrollStateHolder;
import app.scrolling.ScrollableContentKt;
import app.store.subcategory.SubCategoryState;
import app.subcategory.SubCategoryNavigation;
import app.ui.core.PaddingValues;
import ru.x5.feature_store.subcategory.mvi.SubCategoryStore;

// Two-argument lambda that forwards its captured values to the call selected by caseIndex.
public final class SwitchLambda2 implements Function2 {
    /**
     * Picks the branch in invoke. The typed constructors fix it, and the general constructor takes
     * it from the caller. Values without a case label, such as 29 or anything negative, run the
     * default branch.
     */
    public final int caseIndex;
    /**
     * Typed as Object. Its real type depends on caseIndex and is only checked when invoke casts
     * it, so a mismatch shows up as ClassCastException at call time, not at construction.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed unchanged to branches that return their target's result. In several Unit-returning
     * branches it becomes number | 1 before changedFlags. In branch 3 and the default branch it is
     * passed as its own argument.
     */
    public final int number;
    public final Object third;

    /**
     * Fixes caseIndex 23. BlockScreen later receives number between data and state, even though it
     * is stored last here.
     */
    public SwitchLambda2(BlockCallbacks first, BlockData second, int number, BlockListState third) {
        caseIndex = 23;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    /**
     * General constructor for every branch without a typed constructor. The caller must supply
     * objects of the types the chosen branch casts to. Here third comes before number in the
     * parameter list, unlike in most typed constructors.
     */
    public SwitchLambda2(Object first, Object second, Object third, int number, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * The parameter order (first, third, second) matches AlbumScreen's argument order in branch 0:
     * first text, product list, second text.
     */
    public SwitchLambda2(String first, ProductList third, String second, int number) {
        caseIndex = 0;
        this.first = first;
        this.third = third;
        this.second = second;
        this.number = number;
    }

    /**
     * caseIndex 29 has no case label, so this instance always runs the default branch, where
     * second and third are passed on without any cast.
     */
    public SwitchLambda2(ItemProvider first, Object second, int number, Object third, int changed) {
        caseIndex = 29;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    /**
     * Fixes caseIndex 27. Here number is the second parameter and second holds the state, which
     * matches the argument order onItem receives.
     */
    public SwitchLambda2(CatalogItem first, int number, SubCategoryState second, SubCategoryStore third) {
        caseIndex = 27;
        this.first = first;
        this.number = number;
        this.second = second;
        this.third = third;
    }

    /**
     * Case 5 casts first, second and third to Function0, PaddingValues and Function3, in
     * the order stored here.
     */
    public SwitchLambda2(Function0 first, PaddingValues second, Function3 third, int number) {
        caseIndex = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Fixes caseIndex 3. number is taken from the last parameter, and branch 3 passes it as a
     * separate final argument to ScrollableItems.
     */
    public SwitchLambda2(Modifier first, ScrollStateHolder second, Function1 third, int changed, int number) {
        caseIndex = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Parameter order differs from field order: the ProductList lands in third, the Modifier in
     * first and the Function1 in second, as case 2 expects.
     */
    public SwitchLambda2(ProductList third, Modifier first, Function1 second, int number) {
        caseIndex = 2;
        this.third = third;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    /**
     * Casts are done lazily inside each branch. Casting a null field succeeds, but unboxing a null
     * p1 or p2 where a branch needs an Integer or Boolean throws NullPointerException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                String firstText = (String) first;
                ProductList products = (ProductList) third;
                String secondText = (String) second;
                Composer composer = (Composer) p1;
                // Unboxed p2 goes through unchanged as the target's final argument, and the
                // target's return value becomes invoke's result.
                int intValue = (Integer) p2;
                return AlbumScreenKt.AlbumScreen(firstText, products, secondText, number, composer, intValue);
            }
            case 1: {
                ContentScope scope = (ContentScope) first;
                Placement placement = (Placement) second;
                ComposableContent content = (ComposableContent) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The p2 cast above only checks that p2 is an Integer, and its value is dropped.
                // The flags come from number with bit 0 forced on. For example, number 4 becomes 5
                // and number 5 stays 5 before changedFlags.
                ScopedContentKt.ScopedContent(scope, placement, content, composer, ComposerKt.changedFlags(number | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ProductList products = (ProductList) third;
                Modifier modifier = (Modifier) first;
                Function1 onEvent = (Function1) second;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // The fields are passed in the order third, first, second, which is the reverse of
                // the typed constructor's field assignment described above it.
                return ProductListViewKt.ProductListView(products, modifier, onEvent, number, composer, intValue);
            }
            case 3: {
                Modifier modifier = (Modifier) first;
                ScrollStateHolder state = (ScrollStateHolder) second;
                Function1 onEvent = (Function1) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Unlike neighbouring branches, this passes changedFlags of the constant 1 and
                // then number as a separate trailing argument, instead of folding number into the
                // flags.
                ScrollableContentKt.ScrollableItems(modifier, state, onEvent, composer, ComposerKt.changedFlags(1), number);
                return Unit.INSTANCE;
            }
            case 4: {
                ScrollStateHolder state = (ScrollStateHolder) first;
                Modifier modifier = (Modifier) second;
                ComposableContent content = (ComposableContent) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Same shape as branch 1: p2 is checked by its cast but not used, and the flags
                // come from number | 1.
                ScrollableContentKt.ScrollableContent(state, modifier, content, composer, ComposerKt.changedFlags(number | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 onClick = (Function0) first;
                PaddingValues padding = (PaddingValues) second;
                Function3 content = (Function3) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Built by the typed constructor for case 5, so first, second and third already
                // hold the onClick, padding and content expected here.
                ActionButtonKt.ActionButton(onClick, padding, content, composer, ComposerKt.changedFlags(number | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                PanelState state = (PanelState) first;
                Modifier modifier = (Modifier) second;
                Function3 content = (Function3) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Unit.INSTANCE is returned instead of anything from Panel.
                PanelKt.Panel(state, modifier, content, composer, ComposerKt.changedFlags(number | 1));
                return Unit.INSTANCE;
            }
            // Branches 7 through 20 share one shape. Each casts first to a different Block subtype
            // and returns that subtype's Content result, passing modifier, callbacks, number and
            // unboxed p2. An instance built with caseIndex 9, for example, needs first to be a
            // Block.Third, or the cast fails.
            case 7: {
                Block.First block = (Block.First) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.First.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 8: {
                Block.Second block = (Block.Second) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Second.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 9: {
                Block.Third block = (Block.Third) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Third.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 10: {
                Block.Fourth block = (Block.Fourth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Fourth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 11: {
                Block.Fifth block = (Block.Fifth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Fifth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 12: {
                Block.Sixth block = (Block.Sixth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Sixth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 13: {
                Block.Seventh block = (Block.Seventh) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Seventh.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 14: {
                Block.Eighth block = (Block.Eighth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Eighth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 15: {
                Block.Ninth block = (Block.Ninth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Ninth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 16: {
                Block.Tenth block = (Block.Tenth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Tenth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 17: {
                Block.Eleventh block = (Block.Eleventh) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Eleventh.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 18: {
                Block.Twelfth block = (Block.Twelfth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Twelfth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 19: {
                Block.Thirteenth block = (Block.Thirteenth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Thirteenth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            case 20: {
                Block.Fourteenth block = (Block.Fourteenth) first;
                Modifier modifier = (Modifier) second;
                BlockCallbacks callbacks = (BlockCallbacks) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return Block.Fourteenth.Content(block, modifier, callbacks, number, composer, intValue);
            }
            // Branches 21 and 22 both take a CardModel and a Function1. They differ only in third,
            // which is a Function3 content here and a CardStyle in branch 22.
            case 21: {
                CardModel card = (CardModel) first;
                Function1 onEvent = (Function1) second;
                Function3 content = (Function3) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return CardViewKt.CardView(card, onEvent, content, number, composer, intValue);
            }
            case 22: {
                CardModel card = (CardModel) first;
                Function1 onEvent = (Function1) second;
                CardStyle style = (CardStyle) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return CardDetailsKt.CardDetails(card, onEvent, style, number, composer, intValue);
            }
            case 23: {
                BlockCallbacks callbacks = (BlockCallbacks) first;
                BlockData data = (BlockData) second;
                BlockListState state = (BlockListState) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Built by the first typed constructor. number goes between data and state, which
                // differs from the order the fields are stored in.
                return BlockScreenKt.BlockScreen(callbacks, data, number, state, composer, intValue);
            }
            case 24: {
                Function0 onConfirm = (Function0) first;
                Function0 onDismiss = (Function0) second;
                DialogColors colors = (DialogColors) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Both callbacks are Function0 and are told apart only by position: first is the
                // confirm action, second the dismiss action.
                return ConfirmDialogKt.ConfirmDialog(onConfirm, onDismiss, colors, number, composer, intValue);
            }
            case 25: {
                MediaItem item = (MediaItem) first;
                MutableState value = (MutableState) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // The MutableState is forwarded as-is, so MediaView works with the same state
                // object the creator captured.
                return MediaViewKt.MediaView(item, value, onClick, number, composer, intValue);
            }
            case 26: {
                ImageSource source = (ImageSource) first;
                ImagePainter painter = (ImagePainter) second;
                ComposableContent content = (ComposableContent) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Another Unit-returning branch: p2's value is ignored, and the flags come from
                // number | 1.
                ImageContentKt.ImageContent(source, painter, content, composer, ComposerKt.changedFlags(number | 1));
                return Unit.INSTANCE;
            }
            // The only branch without a Composer. p1 is unboxed to int and p2 to boolean, so a
            // null in either throws NullPointerException, and passing a Composer as p1 throws
            // ClassCastException.
            case 27: {
                CatalogItem item = (CatalogItem) first;
                SubCategoryState state = (SubCategoryState) second;
                SubCategoryStore store = (SubCategoryStore) third;
                int intValue = (Integer) p1;
                boolean booleanValue = (Boolean) p2;
                return SubCategoryNavigation.onItem(item, number, state, store, intValue, booleanValue);
            }
            case 28: {
                z_2 owner = (z_2) first;
                LifecycleState state = (LifecycleState) second;
                Function1 onEvent = (Function1) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                LifecycleEffectsKt.LifecycleEffect(owner, state, onEvent, composer, ComposerKt.changedFlags(number | 1));
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 29 and for any index without a label. second and third are
            // passed as plain Object with no cast. changedFlags receives the constant 1, and
            // number is passed separately.
            default: {
                ItemProvider provider = (ItemProvider) first;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = ComposerKt.changedFlags(1);
                ItemContentKt.Item(provider, second, number, third, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
