/*
 * Handles a tap on a recipe in the weekly-menu widget. It copies the recipe id and title from the
 * action parameters into an explicit broadcast for the widget receiver, under the keys recipeIdKey
 * and recipeTitleKey. It returns Unit without suspending.
 */
package ru.x5.food.feature_weekly_menu.presentation.widget.actions;

import recipewidget.RecipeKeys;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.glance.GlanceId;
import androidx.glance.action.ActionParameters;
import androidx.glance.appwidget.action.ActionCallback;

import java.io.Serializable;

import ru.x5.food.feature_weekly_menu.presentation.widget.WelneVioWidgetReceiver;

@StabilityInferred(parameters = 1)
public final class OpenRecipe implements ActionCallback {

    @Override // androidx.glance.appwidget.action.ActionCallback
    public final Object onAction(Context context, GlanceId glanceId, ActionParameters actionParameters, Continuation<? super Unit> continuation) {
        Intent intent = new Intent(context, WelneVioWidgetReceiver.class);
        intent.setAction("openRecipeAction");
        // The cast makes putExtra use its Serializable overload for the id. A missing parameter
        // makes get return null, so a null extra is stored.
        intent.putExtra("recipeIdKey", (Serializable) actionParameters.get(RecipeKeys.RECIPE_ID));
        // If the title parameter is absent, get returns null and the receiver reads a null title.
        intent.putExtra("recipeTitleKey", actionParameters.get(RecipeKeys.RECIPE_TITLE));
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
