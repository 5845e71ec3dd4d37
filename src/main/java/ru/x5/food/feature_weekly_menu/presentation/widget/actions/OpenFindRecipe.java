/*
 * Handles a Glance widget tap by sending the weekly-menu widget receiver a broadcast whose action
 * is openFindRecipeAction. The glance id and action parameters are ignored. It returns Unit
 * without suspending, so any real work happens in the receiver rather than in this callback.
 */
package ru.x5.food.feature_weekly_menu.presentation.widget.actions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.glance.GlanceId;
import androidx.glance.action.ActionParameters;
import androidx.glance.appwidget.action.ActionCallback;

import ru.x5.food.feature_weekly_menu.presentation.widget.WelneVioWidgetReceiver;

@StabilityInferred(parameters = 1)
public final class OpenFindRecipe implements ActionCallback {

    @Override // androidx.glance.appwidget.action.ActionCallback
    public final Object onAction(Context context, GlanceId glanceId, ActionParameters actionParameters, Continuation<? super Unit> continuation) {
        // The explicit component means only WelneVioWidgetReceiver gets this broadcast, and it
        // must recognise the action string below.
        Intent intent = new Intent(context, WelneVioWidgetReceiver.class);
        intent.setAction("openFindRecipeAction");
        // sendBroadcast returns straight away, and the receiver handles the intent later, on its
        // own turn.
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
