/*
 * Zero-argument function that acts on one MutableState, with kind picking the action. Most cases
 * pass the state to a static helper and return that helper's result. Cases 3 and 4 return the held
 * value as a List or a Boolean. Cases 17, 18 and 20 return the held NewsItem, or report an error
 * and throw when it is null. Kind 24 and above, and any negative kind, go to onDialogHidden.
 */
package ad.banner;

import androidx.fragment.app.f0_2;

import app.recipe.ui.AppBarKt;

import app.cooking.CookingModeViewKt;

import androidx.compose.runtime.MutableState;

import errors.ErrorReporter;

import app.ui.components2.ExpandableComponents;

import app.filter.ui.FilterComposables;

import kotlin.jvm.functions.Function0;

import java.util.List;

import app.measure.MeasureContent;

import app.mysales.AdMobMySalesViewKt;

import news.NewsItem;

import news.ui.NewsViewKt;

import app.ui.notification.NotificationKt;

import ui.photo.PhotoUploadKt;

import app.shopping.ui.ShoppingListKt;
import app.shopping.ui.ShoppingListScreenKt;

/**
 * Нуль-арная функция над состоянием {@link MutableState}; действие выбирается по kind.
 */
public final class ToggleLambda implements Function0 {
    public final int kind;
    /**
     * Only case 3 checks this for null; cases 4, 17, 18 and 20 call getValue on it directly, and
     * the other cases pass it on to helpers.
     */
    public final MutableState state;

    @Override
    public final Object invoke() {

        final Object value;
        switch (kind) {
            case 0:
                value = NativeBannerAdViewKt.markFlagTrue(this.state);
                break;
            case 1:
                value = SmallBannerAdViewKt.enableLoadingState(this.state);
                break;
            case 2:
                value = AdMobMySalesViewKt.clearAdState(this.state);
                break;
            case 3: {
                // A null state yields null here rather than an exception, while a held value that
                // is not a List fails the cast with ClassCastException.
                if (state != null) {
                    value = (List) state.getValue();
                } else {
                    value = null;
                }
                break;
            }
            case 4:
                // A null held value makes booleanValue throw NullPointerException, so this case
                // needs a non-null Boolean in the state; the Boolean itself is what gets returned.
                Boolean element = (Boolean) this.state.getValue();
                element.booleanValue();
                value = element;
                break;
            case 5:
                value = FilterComposables.resetSelected(this.state);
                break;
            case 6:
                value = NewsViewKt.raiseFlag(this.state);
                break;
            case 7:
                value = NewsViewKt.clearFlag(this.state);
                break;
            case 8:
                value = ExpandableComponents.collapseContent(this.state);
                break;
            case 9:
                value = ExpandableComponents.expandContent(this.state);
                break;
            case 10:
                value = PhotoUploadKt.disableFlag(this.state);
                break;
            case 11:
                value = PhotoUploadKt.enableFlag(this.state);
                break;
            case 12:
                value = ShoppingListScreenKt.toggleFlag(this.state);
                break;
            case 13:
                value = ShoppingListScreenKt.showDialog(this.state);
                break;
            case 14:
                value = ShoppingListScreenKt.dismissDialog(this.state);
                break;
            case 15:
                value = ShoppingListKt.showItemDialog(this.state);
                break;
            case 16:
                value = ShoppingListKt.hideItemDialogCallback(this.state);
                break;
            case 17: {
                // The error is reported before the exception is thrown, so a null NewsItem never
                // reaches the caller. Cases 18 and 20 repeat exactly the same read and check.
                value = (NewsItem) state.getValue();
                if (value == null) {
                    ErrorReporter.report("Required value was null.");
                    throw new kotlin.KotlinNothingValueException();
                }
                break;
            }
            case 18: {
                value = (NewsItem) state.getValue();
                if (value == null) {
                    ErrorReporter.report("Required value was null.");
                    throw new kotlin.KotlinNothingValueException();
                }
                break;
            }
            case 19:
                value = NotificationKt.toggleExpanded(this.state);
                break;
            case 20: {
                value = (NewsItem) state.getValue();
                if (value == null) {
                    ErrorReporter.report("Required value was null.");
                    throw new kotlin.KotlinNothingValueException();
                }
                break;
            }
            case 21:
                value = AppBarKt.selectOn(this.state);
                break;
            case 22:
                value = AppBarKt.selectOff(this.state);
                break;
            case 23:
                value = MeasureContent.resetSelectedMeasure(this.state);
                break;
            default:
                // Reached by kind 24 and by any other unlisted value, including negatives.
                value = CookingModeViewKt.onDialogHidden(state);
                break;
        }
        // Every branch either assigns value or throws, so value is always set by the time it is
        // returned.
        return value;
    }

    public ToggleLambda(MutableState state, int kind) {
        super();
        this.kind = kind;
        this.state = state;
    }

}
