/*
 * Turns an integer index into a deferred call. invoke returns the result of one fixed factory or
 * accessor for that index, such as empty units, no-op callbacks, serializers, a brush, packed
 * values and navigation actions. Because the index is set at construction, one class serves as
 * many distinct zero-argument functions. ComposeStubs uses index 0 as its default app bar action.
 * Indexes 0 through 28 each have a case. Any other value, negative ones included, falls to the
 * default branch.
 */
package app.video.ui;

import kotlin.jvm.functions.Function0;

import app.video.VideoViewModelKt;

import ru.x5.media.internal.SdkInfo;

import graphics.Colors;
import graphics.SolidBrush;

import units.PackedValue;

import app.components.TextButtonSupport;

import app.buttons.ButtonKt;
import app.buttons.OutlinedButtonKt;

import app.recipe.form.Email;
import app.recipe.form.PhotoField;
import app.recipe.form.TextField;
import app.recipe.form.UgcRecipeNavigationKt;

import app.ui.bottomsheet.ActionCard;
import app.ui.bottomsheet.BottomNavigationPreviews;

import app.model.subscriptions.FollowersListResponse;
import app.model.subscriptions.SubscriptionsListResponse;

import ui.text.BasicTextFunctions;
import ui.text.LinkTextFunctions;
import ui.text.StyledTextFunctions;

import news.ui.NewsScreen;

public final class FactoryFunction implements Function0 {
    /**
     * Picks the branch in invoke and never changes after construction.
     */
    public final int index;

    public FactoryFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Returns the shared UnitValue instance through ComposeStubs.
                return ComposeStubs.emptyUnit();
            case 1:
                return VideoViewModelKt.emptyStore();
            case 2:
                return SdkInfo.lazySerializer();
            case 3:
                return SdkInfo.defaultSerializer();
            case 4:
                // A new brush is built on every call, from a packed ARGB integer passed through
                // Colors.fromArgb.
                return new SolidBrush(Colors.fromArgb(1308617531));
            case 5:
                // Index 5 returns null, so callers using it must accept a null result.
                return null;
            case 6:
                // Indexes 6 and 7 both return a fresh PackedValue holding 0L, never a shared
                // instance.
                return new PackedValue(0L);
            case 7:
                return new PackedValue(0L);
            case 8:
                return TextButtonSupport.Placeholder();
            case 9:
                return TextButtonSupport.EmptyPlaceholder();
            case 10:
                return ButtonKt.noOp();
            case 11:
                return OutlinedButtonKt.noOp();
            case 12:
                return Email.initial();
            case 13:
                return PhotoField.alwaysValid();
            case 14:
                return TextField.alwaysValid();
            case 15:
                return UgcRecipeNavigationKt.navigateToHome();
            case 16:
                return UgcRecipeNavigationKt.navigateIngredients();
            case 17:
                return UgcRecipeNavigationKt.popBackStack();
            case 18:
                return UgcRecipeNavigationKt.openUgcRecipeMain();
            case 19:
                return UgcRecipeNavigationKt.navigateToRecipeRoot();
            case 20:
                return BottomNavigationPreviews.defaultPreview();
            case 21:
                return ActionCard.drawEmptyHost();
            case 22:
                return FollowersListResponse.serializer43();
            case 23:
                return SubscriptionsListResponse.itemListSerializer();
            case 24:
                return BasicTextFunctions.unit();
            case 25:
                return StyledTextFunctions.unit();
            case 26:
                return LinkTextFunctions.unit();
            case 27:
                return NewsScreen.emptyHandler();
            case 28:
                return NewsScreen.emptyAction();
            // Catches every index outside 0-28.
            default:
                return NewsScreen.emptyCallback();
        }
    }
}
