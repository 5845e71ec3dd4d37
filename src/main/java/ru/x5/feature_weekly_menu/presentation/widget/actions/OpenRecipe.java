package ru.x5.feature_weekly_menu.presentation.widget.actions;

import android.content.Context;
import android.content.Intent;

import app.coroutines7.Unit;

import widgets.WidgetStore;

import widgetkeys.ButtonState;

import coroutines.Continuation;

import java.io.Serializable;

import callbacks.WidgetAction;

import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetReceiver;

import params.Breadcrumb;
import params.ButtonText;
import params.NewsItem;

public final class OpenRecipe implements WidgetAction {
    @Override
    public final Object execute(Context context, WidgetStore widgetStore, ButtonText buttonText, Continuation<? super Unit> continuation) {
        // Explicit component intent: only WelneVioWidgetReceiver receives it, matched by the
        // action string "openRecipeAction".
        Intent intent = new Intent(context, WelneVioWidgetReceiver.class);
        intent.setAction("openRecipeAction");
        Breadcrumb value = ButtonState.recipeIdKey();
        // Assumes the parameters are a NewsItem. Any other ButtonText type throws
        // ClassCastException here.
        NewsItem newsItem = (NewsItem) buttonText;
        intent.putExtra("recipeIdKey", (Serializable) newsItem.values.get(value));
        // Throws if the stored title is not a String. The id above only needs to be Serializable.
        intent.putExtra("recipeTitleKey", (String) newsItem.values.get(ButtonState.recipeTitleKey()));
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
