package ru.x5.feature_weekly_menu.presentation.widget.actions;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import androidx.glance.GlanceId;

import kotlin.coroutines.Continuation;

import androidx.glance.appwidget.action.ActionCallback;

import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetReceiver;

import androidx.glance.action.ActionParameters;

public final class OpenFindRecipe implements ActionCallback {
    @Override
    public final Object onAction(Context context, GlanceId widgetStore, ActionParameters buttonText, Continuation<? super Unit> continuation) {
        // An explicit component means only WelneVioWidgetReceiver gets this broadcast. The
        // action string must match what it checks exactly.
        Intent intent = new Intent(context, WelneVioWidgetReceiver.class);
        intent.setAction("openFindRecipeAction");
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
