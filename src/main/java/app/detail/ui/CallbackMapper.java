/*
 * Wraps one stored Function1 callback in a Function1 that adapts a single incoming value for one
 * of many view helpers. The int selector fixed at construction picks the route on every call. Each
 * route casts the argument to the type it expects and passes it, with the stored callback, to a
 * static helper, returning that helper's result. The one exception is index 18, which throws
 * instead of returning. The callback and selector are final, so one instance always takes the same
 * route.
 */
package app.detail.ui;

import hz.AnalyticsLogViewKt;

import app.article.MaterialTag;

import auth.ui.AuthRoute;

import app.authsettings.AuthType;

import app.authsettings.SettingsScreens;

import category.screen.CategoryScreenKt;

import comments.CommentComposablesKt;

import app.compose2.ComposeHelpers;

import app.delivery.FullLocation;

import app.dispatch.FragmentUtils;

import app.error.AppError;

import fridge.FridgeProduct;

import app.fridge2.FridgeContentKt;

import app.ingredients.ui.UgcRecipeViewKt;

import app.ingredients.ui.VerifiableTextFieldKt;

import app.listpicker.ListPickerViewKt;

import materialitems.MaterialsItem;

import app.materials4.MaterialType;

import textinput.v_2;

import app.promocode.event.PromocodeBottomSheetContent;

import app.recipe.form.PhotoField;

import ru.x5.image_upload.UploadState;

import signedurl.ImageUrlFactory;

import signedurl.SignedUrlBuilder;

/**
 * One class serves every route, so the selector, not the type, decides which helper a given
 * instance reaches; two instances sharing a callback can still behave differently.
 */
public final class CallbackMapper implements kotlin.jvm.functions.Function1 {
    // Selects which handler receives the argument.
    public final int index;
    /**
     * The same callback is handed to whichever helper the selector picks; it is final and set only
     * in the constructor.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * The function comes first and the selector second, and nothing checks the range, so any int
     * is accepted and values outside 0 to 28 fall through to the default route.
     */
    public CallbackMapper(kotlin.jvm.functions.Function1 fn, int n) {
        this.index = n;
        this.callback = fn;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (index) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 onClick = callback;
                    // Argument order is not uniform: routes 2, 6, 8, 9, 13, 17, 25 and 26 pass the
                    // value before the callback, and the rest pass the callback first, so keep
                    // each call in the order its helper declares.
                    return ProductViewKt.dispatchSelectionChanged(onClick, (MaterialsItem) instance);
                }
            case 1:
                {
                    kotlin.jvm.functions.Function1 r = callback;
                    return DetailActionsKt.onItemSelected(r, (MaterialTag) instance);
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 onChanged = callback;
                    return DetailActionsKt.onTextChanged((String) instance, onChanged);
                }
            case 3:
                {
                    // Unboxing a null Integer throws NullPointerException; for example, invoke(3)
                    // on an index-3 instance passes the primitive 3 to onCountChanged.
                    int changedValue = (Integer) instance;
                    kotlin.jvm.functions.Function1 valueChanged = callback;
                    return DetailActionsKt.onCountChanged(valueChanged, changedValue);
                }
            case 4:
                {
                    int newIndex = (Integer) instance;
                    kotlin.jvm.functions.Function1 onQuantityChange = callback;
                    return DetailActionsKt.onIndexChanged(onQuantityChange, newIndex);
                }
            case 5:
                {
                    kotlin.jvm.functions.Function1 onItemSelected = callback;
                    return DetailActionsKt.commentSelected(onItemSelected, (MaterialType) instance);
                }
            case 6:
                {
                    // This local shadows the field of the same name, so the field is read through
                    // this explicitly.
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    return DetailActionsKt.onTextTap((String) instance, callback);
                }
            case 7:
                {
                    kotlin.jvm.functions.Function1 callback2 = callback;
                    return DetailActionsKt.onAuthorSelected(callback2, (MaterialType) instance);
                }
            case 8:
                {
                    kotlin.jvm.functions.Function1 onSelected = callback;
                    return DetailActionsKt.onTagClick((String) instance, onSelected);
                }
            case 9:
                {
                    kotlin.jvm.functions.Function1 action = callback;
                    return DetailActionsKt.onShareClick((String) instance, action);
                }
            case 10:
                {
                    kotlin.jvm.functions.Function1 onValueChanged = callback;
                    // Routes 10 and 16 both take a v_2 argument but reach different helpers, so
                    // the selector alone separates them.
                    return ListPickerViewKt.onItemSelectedAction(onValueChanged, (v_2) instance);
                }
            case 11:
                {
                    // Boolean arguments are unboxed here as well, so a null argument fails before
                    // the helper is called.
                    boolean finished = (Boolean) instance;
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    return ComposeHelpers.invokeCallback(callback, finished);
                }
            case 12:
                {
                    kotlin.jvm.functions.Function1 callback2 = callback;
                    return AuthRoute.onAuthType(callback2, (AppError) instance);
                }
            case 13:
                {
                    kotlin.jvm.functions.Function1 onHeightChanged = callback;
                    return CommentComposablesKt.onTextTrimmed((String) instance, onHeightChanged);
                }
            case 14:
                {
                    kotlin.jvm.functions.Function1 invoke = callback;
                    // Routes 14 and 15 both accept a FridgeProduct and differ only in which
                    // FridgeContentKt helper receives it.
                    return FridgeContentKt.onChipRemove(invoke, (FridgeProduct) instance);
                }
            case 15:
                {
                    kotlin.jvm.functions.Function1 onValueChanged = callback;
                    return FridgeContentKt.onChipEvent(onValueChanged, (FridgeProduct) instance);
                }
            case 16:
                {
                    kotlin.jvm.functions.Function1 invoke = callback;
                    return PromocodeBottomSheetContent.dispatchPromocodeChanged(invoke, (v_2) instance);
                }
            case 17:
                {
                    kotlin.jvm.functions.Function1 invoke = callback;
                    return PromocodeBottomSheetContent.dispatchTextInput((String) instance, invoke);
                }
            case 18:
                // Index 18 never returns normally; it throws whatever FragmentUtils.castFailure
                // builds from the argument.
                throw FragmentUtils.castFailure(instance);
            case 19:
                {
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    // Routes 19 and 20 both accept an AuthType, one going to onAuthTypeChanged and
                    // the other to onAuthTypeSelected.
                    return SettingsScreens.onAuthTypeChanged(callback, (AuthType) instance);
                }
            case 20:
                {
                    kotlin.jvm.functions.Function1 callback2 = callback;
                    return SettingsScreens.onAuthTypeSelected(callback2, (AuthType) instance);
                }
            case 21:
                {
                    boolean expanded = (Boolean) instance;
                    kotlin.jvm.functions.Function1 reverse = callback;
                    return AnalyticsLogViewKt.invokeCallback(reverse, expanded);
                }
            case 22:
                {
                    int selectedIndex = (Integer) instance;
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    return UgcRecipeViewKt.dispatchIntEvent(callback, selectedIndex);
                }
            case 23:
                {
                    kotlin.jvm.functions.Function1 onValueChanged = callback;
                    return UgcRecipeViewKt.onPhotoItemClick(onValueChanged, (UploadState) instance);
                }
            case 24:
                {
                    kotlin.jvm.functions.Function1 callback2 = callback;
                    return UgcRecipeViewKt.onPhotoUploadClick(callback2, (PhotoField) instance);
                }
            case 25:
                {
                    kotlin.jvm.functions.Function1 onValueChanged = callback;
                    return VerifiableTextFieldKt.notifyText((String) instance, onValueChanged);
                }
            case 26:
                {
                    kotlin.jvm.functions.Function1 onClick = callback;
                    // This is comment.CommentComposablesKt, a different package from the imported
                    // comments.CommentComposablesKt used by route 13.
                    return comment.CommentComposablesKt.onTextSelect((String) instance, onClick);
                }
            case 27:
                {
                    // This local shadows the selector field; the helper receives the incoming
                    // integer, not the route number.
                    int index = (Integer) instance;
                    kotlin.jvm.functions.Function1 remove = callback;
                    return CategoryScreenKt.onCategoryClick(remove, index);
                }
            case 28:
                {
                    kotlin.jvm.functions.Function1 action = callback;
                    return CategoryScreenKt.onItemSelected(action, (FullLocation) instance);
                }
            // The default covers index 29 and every other value outside 0 to 28, including
            // negatives, so such instances require a SignedUrlBuilder argument.
            default:
                {
                    kotlin.jvm.functions.Function1 action = callback;
                    return ImageUrlFactory.applyBuilder(action, (SignedUrlBuilder) instance);
                }
        }
    }

}
