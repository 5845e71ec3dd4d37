/*
 * Adapts a captured Function1 into another Function1. On invoke, the selector chooses a target,
 * the argument is cast to that target's type, and the delegate and the cast argument are passed on
 * together. Most targets take the delegate first; the String cases 8, 9, 13, 14, 17, 19, 20, 21,
 * 23 and 28 take the String first. Case 24 instead calls the delegate itself and merges its result
 * into shared state guarded by WrapHolder.lock.
 */
package ad.banner;

import app.article.MaterialTag;
import app.article2.ArticleState;
import app.author.ui.PopularAuthorsKt;
import app.comment.ui2.MessageInputCommentBottomSheetKt;
import app.comment.ui2.RatingSheetContent;
import app.compose.runtime.NewsItem;
import app.folder.ui.CreateUpdateFolderViewKt;
import app.imageloader2.AsyncImageKt;
import app.materials3.TabSelection;
import app.materials4.MaterialType;
import app.materials4.MaterialTypeFilterRadioButton;
import app.recipe.details.RecipeState;
import app.search2.SearchBarComposables;
import app.shopping.ui.AddCustomProductViewKt;
import core.wrap.WrapHolder;
import core.wrap.WrapInput;
import core.wrap.WrapResult;
import garverio.ui.FillEmailView;
import kotlin.jvm.functions.Function1;
import interaction.FocusState;
import interaction.SelectState;
import material.NewsState;
import news.ui.NewsDetailKt;
import news.ui.NewsViewKt;
import ru.x5.feature_article.mvi.ArticleStore;
import ru.x5.feature_news.mvi.NewsStore;
import ru.x5.feature_recipe.mvi.RecipeStore;
import search.result.SearchResultsScreenKt2;
import textinput.TextFieldValue;

// Function1 adapter that forwards to one of several handlers, chosen by selector.
public final class FunctionDispatcher implements Function1 {

    /**
     * Selectors 0 to 28 each have a case; any other value, negative or larger, reaches the search
     * bar handler.
     */
    public final int selector;
    /**
     * Passed unchanged to every target except in case 24, where this class invokes it directly.
     */
    public final Function1 delegate;

    public FunctionDispatcher(Function1 delegate, int selector) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object p1) {
        // Each case casts p1 before the call, so a non-null argument of the wrong type throws
        // ClassCastException here rather than inside the target.
        switch (selector) {
            case 0:
                return NativeBannerAdViewKt.onSizeChanged(delegate, (NewsItem) p1);
            case 1:
                return NativeBannerAdViewKt.observeSize(delegate, (NewsItem) p1);
            case 2:
                return PopularAuthorsKt.createInvokeAt(delegate, (Integer)  p1);
            case 3:
                return NewsStore.applyStateUpdate(delegate, (NewsState) p1);
            case 4:
                return NewsViewKt.dispatchTabSelection(delegate, (TabSelection) p1);
            case 5:
                return NewsDetailKt.onPageSelected(delegate, (Integer)  p1);
            case 6:
                return NewsDetailKt.onMediaClick(delegate, (MaterialTag) p1);
            case 7:
                return NewsDetailKt.onBlockEvent(delegate, (MaterialType) p1);
            case 8:
                // From here on, several cases pass the String before delegate; the order follows
                // each target's own parameter list, so it differs from case to case.
                return NewsDetailKt.onLinkClickWith((String) p1, delegate);
            case 9:
                return NewsDetailKt.onTagClickWith((String) p1, delegate);
            case 10:
                return NewsDetailKt.sizeSelected(delegate, (Integer)  p1);
            case 11:
                return NewsDetailKt.onLikeClick(delegate, (Integer) p1);
            case 12:
                return NewsDetailKt.onItemClick(delegate, (MaterialType) p1);
            case 13:
                return NewsDetailKt.onLinkTap((String) p1, delegate);
            case 14:
                return NewsDetailKt.onShareWithText((String) p1, delegate);
            case 15:
                return SearchResultsScreenKt2.onListScrolled(delegate, (TextFieldValue) p1);
            case 16:
                return SearchResultsScreenKt2.emitMaterialFilterChange(delegate, (MaterialTypeFilterRadioButton) p1);
            case 17:
                return SearchResultsScreenKt2.emitQueryChange((String) p1, delegate);
            case 18:
                return ArticleStore.applyStateUpdate(delegate, (ArticleState) p1);
            case 19:
                return RatingSheetContent.onTextInput((String) p1, delegate);
            case 20:
                return RatingSheetContent.onTextConfirm((String) p1, delegate);
            case 21:
                return MessageInputCommentBottomSheetKt.onMessageChange((String) p1, delegate);
            case 22:
                return RecipeStore.applyStateUpdate(delegate, (RecipeState) p1);
            case 23:
                return AddCustomProductViewKt.onTextInput((String) p1, delegate);
            case 24:
                // Run the delegate, then record the result's value in the shared state under the lock.
                WrapResult result  = (WrapResult) delegate.invoke((WrapInput) p1);
                // Reading and replacing WrapHolder.state happen inside one block on the same lock,
                // so two threads in this case cannot both read the old state and then have one
                // merge overwrite the other.
                synchronized (WrapHolder.lock) {
                    WrapHolder.state = WrapHolder.state.merge(result.value());
                }
                // The caller gets the delegate's own result, not the merged state.
                return result;
            case 25:
                return AsyncImageKt.onSelectState(delegate, (SelectState) p1);
            case 26:
                return AsyncImageKt.onFocusState(delegate, (FocusState) p1);
            case 27:
                return CreateUpdateFolderViewKt.onFolderNameChange(delegate, (TextFieldValue) p1);
            case 28:
                return FillEmailView.onEmailInput((String) p1, delegate);
            default:
                return SearchBarComposables.onQueryChange(delegate, (TextFieldValue) p1);
        }
    }
}
