/*
 * Handles a Glance widget action by sending the widget receiver an explicit broadcast with the
 * action updateAction. The glance id and action parameters are not used, and Unit is returned
 * without suspending.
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
public final class Update implements ActionCallback {

    @Override // androidx.glance.appwidget.action.ActionCallback
    public final Object onAction(Context context, GlanceId glanceId, ActionParameters actionParameters, Continuation<? super Unit> continuation) {
        // Naming the receiver class makes the intent explicit, so only this receiver gets it and
        // it must match updateAction.
        Intent intent = new Intent(context, WelneVioWidgetReceiver.class);
        intent.setAction("updateAction");
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
