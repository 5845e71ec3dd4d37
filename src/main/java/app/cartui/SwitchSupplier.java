/*
 * Runs one of many zero-argument actions, chosen by the id fixed at construction, and returns its
 * result. Id 1 is the back action of the cart top bar: it calls CartTopBarSingletons.create, which
 * starts navigation with default arguments. Id 9 builds a fresh EmptySaveableMap over a new
 * LinkedHashMap on every call. Ids 0 to 28 each have their own branch, and every other id takes
 * the last.
 */
package app.cartui;

import app.core.CompositionLocal;

import java.util.LinkedHashMap;

import app.chips.ChipWithStatesKt;

import app.article3.ArticlePreviewKt;
import app.article3.ArticleScreenKt;

import app.comment.ui2.RatingSheetContent;

import app.saveable.EmptySaveableMap;
import app.saveable.SaveableLocals;

public final class SwitchSupplier implements functions.ClickCallback {
    /**
     * CartTopBarSingletons creates this with id 1 and keeps it as a remembered value, so one
     * instance serves every recomposition.
     */
    public final int id;

    public SwitchSupplier(int i) {
        this.id = i;
    }

    @Override // functions.ClickCallback
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ProductCardKt.preview();
            case 1:
                return CartTopBarSingletons.create();
            case 2:
                return CartItemCardKt.emptyStateThree();
            case 3:
                return CartItemCardKt.emptyStateZero();
            case 4:
                return CartItemCardKt.emptyStateTwo();
            case 5:
                return CartItemCardKt.emptyStateOne();
            case 6:
                return app.ui.components2.ExpandableComponents.emptyExpandableBody();
            case 7:
                return app.ui.components2.ExpandableComponents.rememberExpandState();
            case 8:
                return app.ui.components2.InfoCard.emptyContent();
            case 9:
                // A new, empty, insertion-ordered map each time, so two calls never share saved
                // state.
                return new EmptySaveableMap(new LinkedHashMap<>());
            case 10:
                {
                    // This branch always returns null.
                    CompositionLocal local = SaveableLocals.INSTANCE;
                    return null;
                }
            case 11:
                return app.chips.ChipTextKt.chipTextPreview();
            case 12:
                return app.chips.ChipIconKt.chipIconPreview();
            case 13:
                return ChipWithStatesKt.chipWithStatesPreview();
            case 14:
                return ArticleScreenKt.createHeaderState();
            case 15:
                return ArticlePreviewKt.previewTitle();
            case 16:
                return ArticlePreviewKt.previewMaterial();
            case 17:
                return ArticlePreviewKt.previewLink();
            case 18:
                return ArticlePreviewKt.previewBanner();
            case 19:
                return ArticlePreviewKt.previewSubtitle();
            case 20:
                return ArticlePreviewKt.previewFooter();
            case 21:
                return ArticlePreviewKt.previewHeader();
            case 22:
                return ArticlePreviewKt.previewImage();
            case 23:
                return ArticlePreviewKt.previewDivider();
            case 24:
                return ArticlePreviewKt.previewSpacing();
            case 25:
                return ArticlePreviewKt.previewAction();
            case 26:
                return ArticlePreviewKt.previewCaption();
            case 27:
                return RatingSheetContent.doNothing();
            case 28:
                return app.comment.ui2.MessageInputCommentBottomSheetKt.previewUnitS();
            // Ids outside 0 to 28, negative ones too, fall through to here.
            default:
                return app.comment.ui2.MessageInputCommentBottomSheetKt.previewUnitT();
        }
    }
}
