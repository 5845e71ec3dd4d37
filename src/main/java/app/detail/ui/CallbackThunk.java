/*
 * Wraps one stored Function1 callback in a no-argument Function0, so a view can trigger an event
 * without supplying a value. The int selector fixed at construction picks one of thirty routes, 0
 * through 28 plus the default. Each route hands only the stored callback to a static helper and
 * returns that helper's result. The routes are grouped by the file that owns the helpers:
 * comments, fridge, age confirmation, profile and promocode.
 */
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
 * Only the selector differs between instances that share a callback, so it alone decides which
 * event a tap produces.
 */
public final class CallbackThunk implements kotlin.jvm.functions.Function0 {
    // Selects which handler this thunk invokes.
    public final int index;
    /**
     * This is the only data passed on; helpers receive no argument beyond it, so anything they
     * send must come from the helper itself.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * The order matches CallbackMapper, callback first and selector second. No range check is
     * made, so unknown selectors reach the default route.
     */
    public CallbackThunk(kotlin.jvm.functions.Function1 callback, int n) {
        this.index = n;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 onUseItemSelected = callback;
                    // The local names in each branch are just aliases of the callback field; names
                    // such as tabName or reverse say nothing about the value.
                    return DetailActionsKt.onRefreshAction(onUseItemSelected);
                }
            case 1:
                {
                    kotlin.jvm.functions.Function1 onExpandedChange = callback;
                    return ListPickerViewKt.emitDefaultClick(onExpandedChange);
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 selection = callback;
                    return ListPickerViewKt.emitDefaultSelection(selection);
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 tabName = callback;
                    return AuthRoute.onCancel(tabName);
                }
            case 4:
                {
                    kotlin.jvm.functions.Function1 onExpandedChange = callback;
                    // Routes 4 to 7 all go to CommentsViewKt, and each reaches a different helper
                    // with the same callback.
                    return CommentsViewKt.dispatchEmpty(onExpandedChange);
                }
            case 5:
                {
                    kotlin.jvm.functions.Function1 emptyAction = callback;
                    return CommentsViewKt.onRefreshAction(emptyAction);
                }
            case 6:
                {
                    kotlin.jvm.functions.Function1 confirmDialogAction = callback;
                    return CommentsViewKt.invokeFalseAction(confirmDialogAction);
                }
            case 7:
                {
                    kotlin.jvm.functions.Function1 onStart = callback;
                    return CommentsViewKt.onStartTrue(onStart);
                }
            case 8:
                {
                    kotlin.jvm.functions.Function1 onNavigateUp = callback;
                    return FollowersScreenKt.navigateBack(onNavigateUp);
                }
            case 9:
                {
                    kotlin.jvm.functions.Function1 onClick = callback;
                    // Routes 9 to 14 all target FridgeContentKt: add, retry, scan, save, delete
                    // and a default event, in that order.
                    return FridgeContentKt.onAddEvent(onClick);
                }
            case 10:
                {
                    kotlin.jvm.functions.Function1 reverse = callback;
                    return FridgeContentKt.onRetryEvent(reverse);
                }
            case 11:
                {
                    kotlin.jvm.functions.Function1 onCancel = callback;
                    return FridgeContentKt.onScanClick(onCancel);
                }
            case 12:
                {
                    kotlin.jvm.functions.Function1 onItemSelected = callback;
                    return FridgeContentKt.onSaveEvent(onItemSelected);
                }
            case 13:
                {
                    kotlin.jvm.functions.Function1 onConfirm = callback;
                    return FridgeContentKt.onDeleteEvent(onConfirm);
                }
            case 14:
                {
                    kotlin.jvm.functions.Function1 onResult = callback;
                    return FridgeContentKt.onDefaultEvent(onResult);
                }
            case 15:
                {
                    kotlin.jvm.functions.Function1 onCancel2 = callback;
                    // Index 15 is paired with notifySecondAction and 16 with notifyFirstAction, so
                    // do not renumber these assuming the numbers follow first and second.
                    return MaterialAgeConfirmationViewKt.notifySecondAction(onCancel2);
                }
            case 16:
                {
                    kotlin.jvm.functions.Function1 onConfirm2 = callback;
                    return MaterialAgeConfirmationViewKt.notifyFirstAction(onConfirm2);
                }
            case 17:
                {
                    kotlin.jvm.functions.Function1 onExpandedChange = callback;
                    // Routes 17 to 19 call ProfileContent helpers: back, loading and default
                    // events.
                    return ProfileContent.dispatchBackEvent(onExpandedChange);
                }
            case 18:
                {
                    kotlin.jvm.functions.Function1 requestFocus = callback;
                    return ProfileContent.requestLoading(requestFocus);
                }
            case 19:
                {
                    kotlin.jvm.functions.Function1 onExpandedChange = callback;
                    return ProfileContent.dispatchDefaultEvent(onExpandedChange);
                }
            case 20:
                {
                    kotlin.jvm.functions.Function1 onValueChanged = callback;
                    // Routes 20 to 25 each call a different ComposableScreensKt sender; the helper
                    // names are close, so check the number before changing a call site.
                    return ComposableScreensKt.sendDefaultEventEntryAlt(onValueChanged);
                }
            case 21:
                {
                    kotlin.jvm.functions.Function1 onSelected = callback;
                    return ComposableScreensKt.sendDefaultEntry(onSelected);
                }
            case 22:
                {
                    kotlin.jvm.functions.Function1 onSelected = callback;
                    return ComposableScreensKt.sendEventEEntryAlt(onSelected);
                }
            case 23:
                {
                    kotlin.jvm.functions.Function1 onSelected = callback;
                    return ComposableScreensKt.sendDefaultEventEntry(onSelected);
                }
            case 24:
                {
                    kotlin.jvm.functions.Function1 onValueChange = callback;
                    return ComposableScreensKt.sendEventE(onValueChange);
                }
            case 25:
                {
                    kotlin.jvm.functions.Function1 onValueChanged = callback;
                    return ComposableScreensKt.sendEventEEntry(onValueChanged);
                }
            case 26:
                {
                    kotlin.jvm.functions.Function1 onClick = callback;
                    // Routes 26 and 27 reach ProfileScreenKt for back and settings clicks.
                    return ProfileScreenKt.onBackClick(onClick);
                }
            case 27:
                {
                    kotlin.jvm.functions.Function1 onConfirm = callback;
                    return ProfileScreenKt.onSettingsClick(onConfirm);
                }
            case 28:
                {
                    kotlin.jvm.functions.Function1 action = callback;
                    return ProfilePublicViewKt.loadProfileCallback(action);
                }
            default:
                {
                    // The default handles index 29 and any other value outside 0 to 28, dismissing
                    // the promocode sheet.
                    kotlin.jvm.functions.Function1 onSelected = callback;
                    return PromocodeBottomSheetContent.dismissSheet(onSelected);
                }
        }
    }

}
