package app.detail.ui;

import auth.ui.AuthRoute;

import app.comments3.CommentsViewKt;

import app.followers.FollowersScreenKt;

import app.fridge2.FridgeContentKt;

import app.listpicker.ListPickerViewKt;

import app.materials.ui.MaterialAgeConfirmationViewKt;

import app.profile2.ComposableScreensKt;

import app.profile2.ProfileContent;

import app.profile2.ProfilePublicViewKt;

import app.profile2.ProfileScreenKt;

import app.promocode.event.PromocodeBottomSheetContent;

/**
 * Zero-argument adapter: index picks one of thirty handlers, each given the single stored
 * callback. Cases 0 to 28 are listed; 29 and any other value, including negatives, go to
 * dismissSheet.
 */
public final class CallbackThunk implements mp.a_2 {
    // Selects which handler this thunk invokes.
    public final int index;
    public final mp.d_2 callback;

    public CallbackThunk(mp.d_2 callback, int n) {
        this.index = n;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Several screens own runs of adjacent indices: CommentsViewKt 4 to 7, FridgeContentKt 9
        // to 14, ProfileContent 17 to 19, ComposableScreensKt 20 to 25. Constructing with the
        // wrong n fires a neighbouring event of the same screen instead of failing.
        switch (index) {
            case 0:
                {
                    mp.d_2 onUseItemSelected = callback;
                    return DetailActionsKt.onRefreshAction(onUseItemSelected);
                }
            case 1:
                {
                    mp.d_2 onExpandedChange = callback;
                    return ListPickerViewKt.emitDefaultClick(onExpandedChange);
                }
            case 2:
                {
                    mp.d_2 selection = callback;
                    return ListPickerViewKt.emitDefaultSelection(selection);
                }
            case 3:
                {
                    mp.d_2 tabName = callback;
                    return AuthRoute.onCancel(tabName);
                }
            case 4:
                {
                    mp.d_2 onExpandedChange = callback;
                    return CommentsViewKt.dispatchEmpty(onExpandedChange);
                }
            case 5:
                {
                    mp.d_2 emptyAction = callback;
                    return CommentsViewKt.onRefreshAction(emptyAction);
                }
            case 6:
                {
                    mp.d_2 confirmDialogAction = callback;
                    return CommentsViewKt.invokeFalseAction(confirmDialogAction);
                }
            case 7:
                {
                    mp.d_2 onStart = callback;
                    return CommentsViewKt.onStartTrue(onStart);
                }
            case 8:
                {
                    mp.d_2 onNavigateUp = callback;
                    return FollowersScreenKt.navigateBack(onNavigateUp);
                }
            case 9:
                {
                    mp.d_2 onClick = callback;
                    return FridgeContentKt.onAddEvent(onClick);
                }
            case 10:
                {
                    mp.d_2 reverse = callback;
                    return FridgeContentKt.onRetryEvent(reverse);
                }
            case 11:
                {
                    mp.d_2 onCancel = callback;
                    return FridgeContentKt.onScanClick(onCancel);
                }
            case 12:
                {
                    mp.d_2 onItemSelected = callback;
                    return FridgeContentKt.onSaveEvent(onItemSelected);
                }
            case 13:
                {
                    mp.d_2 onConfirm = callback;
                    return FridgeContentKt.onDeleteEvent(onConfirm);
                }
            case 14:
                {
                    mp.d_2 onResult = callback;
                    return FridgeContentKt.onDefaultEvent(onResult);
                }
            case 15:
                {
                    mp.d_2 onCancel2 = callback;
                    return MaterialAgeConfirmationViewKt.notifySecondAction(onCancel2);
                }
            case 16:
                {
                    mp.d_2 onConfirm2 = callback;
                    return MaterialAgeConfirmationViewKt.notifyFirstAction(onConfirm2);
                }
            case 17:
                {
                    mp.d_2 onExpandedChange = callback;
                    return ProfileContent.dispatchBackEvent(onExpandedChange);
                }
            case 18:
                {
                    mp.d_2 requestFocus = callback;
                    return ProfileContent.requestLoading(requestFocus);
                }
            case 19:
                {
                    mp.d_2 onExpandedChange = callback;
                    return ProfileContent.dispatchDefaultEvent(onExpandedChange);
                }
            case 20:
                {
                    mp.d_2 onValueChanged = callback;
                    // The six ComposableScreensKt entries have near-identical names; match them by
                    // index, not by name.
                    return ComposableScreensKt.sendDefaultEventEntryAlt(onValueChanged);
                }
            case 21:
                {
                    mp.d_2 onSelected = callback;
                    return ComposableScreensKt.sendDefaultEntry(onSelected);
                }
            case 22:
                {
                    mp.d_2 onSelected = callback;
                    return ComposableScreensKt.sendEventEEntryAlt(onSelected);
                }
            case 23:
                {
                    mp.d_2 onSelected = callback;
                    return ComposableScreensKt.sendDefaultEventEntry(onSelected);
                }
            case 24:
                {
                    mp.d_2 onValueChange = callback;
                    return ComposableScreensKt.sendEventE(onValueChange);
                }
            case 25:
                {
                    mp.d_2 onValueChanged = callback;
                    return ComposableScreensKt.sendEventEEntry(onValueChanged);
                }
            case 26:
                {
                    mp.d_2 onClick = callback;
                    return ProfileScreenKt.onBackClick(onClick);
                }
            case 27:
                {
                    mp.d_2 onConfirm = callback;
                    return ProfileScreenKt.onSettingsClick(onConfirm);
                }
            case 28:
                {
                    mp.d_2 action = callback;
                    return ProfilePublicViewKt.loadProfileCallback(action);
                }
            default:
                {
                    mp.d_2 onSelected = callback;
                    return PromocodeBottomSheetContent.dismissSheet(onSelected);
                }
        }
    }

}
