package ru.x5.feature_weekly_menu.presentation.widget.actions;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import androidx.glance.GlanceId;

import app.widget.actions.ButtonState;

import kotlin.coroutines.Continuation;

import java.io.Serializable;

import androidx.glance.appwidget.action.ActionCallback;

import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetReceiver;

import androidx.glance.action.ActionParameters;

public final class OpenRecipe implements ActionCallback {
    @Override
    public final Object onAction(Context context, GlanceId widgetStore, ActionParameters buttonText, Continuation<? super Unit> continuation) {
        // Explicit component intent: only WelneVioWidgetReceiver receives it, matched by the
        // action string "openRecipeAction".
        Intent intent = new Intent(context, WelneVioWidgetReceiver.class);
        intent.setAction("openRecipeAction");
        ActionParameters.Key<Integer> value = ButtonState.recipeIdKey();
        // The parameters are the ones the tapped widget cell was built with (recipe id and title).
        ActionParameters newsItem = buttonText;
        intent.putExtra("recipeIdKey", (Serializable) newsItem.get(value));
        // Throws if the stored title is not a String. The id above only needs to be Serializable.
        intent.putExtra("recipeTitleKey", (String) newsItem.get(ButtonState.recipeTitleKey()));
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
