/*
 * Wraps a fixed case number in a Function0 whose invoke calls one of thirty no-argument static
 * methods and returns that method's result without changing it. The index is set once in the
 * constructor and is final, so a given instance always calls the same method. The only state is
 * that one int, so separate instances share nothing.
 */
package app.dispatch;

import app.compose.lambda.StoreSearchViewKt;
import app.compose.lambdas.FavoriteComposables;
import app.compose.lambdas.MaterialStateViewKt;
import kotlin.jvm.functions.Function0;
import app.material.navigation.CommentsScreenKt;
import app.shopping.dialog.ShoppingListAdditionAlertDialog;
import app.shopping.dialog.ShoppingListContentDialog;
import app.tabs.TabHolder;
import ru.x5.media.analytics.di.ServiceLocator;
import ui.authorcard.AuthorCardUiKt;

// No-argument lambda; caseIndex selects which factory supplies the value.
public final class SwitchSupplier implements Function0 {
    /**
     * Values 0 through 28 select a labelled case. Anything else, negative values included, reaches
     * the default branch.
     */
    public final int caseIndex;

    /**
     * No range check is made here. An out-of-range value is accepted and later runs the default
     * branch.
     */
    public SwitchSupplier(int _case) {
        this.caseIndex = _case;
    }

    @Override
    public final Object invoke() {
        // Each case returns the called method's result directly, with no caching, so every invoke
        // calls the method again.
        switch (caseIndex) {
            case 0:
                return AlbumScreenKt.resetAlbumSelection();
            case 1:
                return PickImageSheet.show();
            case 2:
                return ComposableCache.showDefaultScreen();
            case 3:
                return PickImageViewKt.getTabCount();
            case 4:
                return TabHolder.getDefault();
            case 5:
                return CommentsScreenKt.dismissDialog();
            case 6:
                return FavoriteComposables.previewHeader();
            case 7:
                return FavoriteComposables.previewFooter();
            case 8:
                return FavoriteComposables.previewBody();
            case 9:
                return FavoriteComposables.getInstance();
            case 10:
                return MaterialStateViewKt.noopEvent();
            case 11:
                return MaterialStateViewKt.noopHandler();
            case 12:
                return MaterialStateViewKt.emptyActionDefault();
            case 13:
                return AuthorCardUiKt.emptyBodyEntry();
            case 14:
                return AuthorCardUiKt.emptyFooterEntry();
            case 15:
                return AuthorCardUiKt.emptyHeaderEntry();
            case 16:
                return AuthorCardUiKt.emptyActionEntry();
            case 17:
                return AuthorCardUiKt.emptyStateEntry();
            case 18:
                return ShoppingListAdditionAlertDialog.emptyPlaceholder();
            case 19:
                return ShoppingListAdditionAlertDialog.emptyPreview();
            case 20:
                return ShoppingListContentDialog.entryPlaceholder();
            case 21:
                return ShoppingListContentDialog.emptyContentPreview();
            case 22:
                return StoreSearchViewKt.bottomBarEntry();
            case 23:
                return StoreSearchViewKt.drawerEntry();
            case 24:
                return StoreSearchViewKt.sheetEntry();
            case 25:
                return StoreSearchViewKt.overlayEntry();
            case 26:
                return StoreSearchViewKt.scrimEntry();
            case 27:
                return StoreSearchViewKt.topBarEntry();
            case 28:
                return StoreSearchViewKt.fabEntry();
            // Covers caseIndex 29 and every unlabelled value. It returns whatever
            // createCoroutineDispatchers produces on each call.
            default:
                return ServiceLocator.createCoroutineDispatchers();
        }
    }
}
