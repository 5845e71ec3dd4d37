package ru.x5.feature_weekly_menu.presentation.widget.actions;

import android.content.Context;
import android.content.Intent;

import app.coroutines7.Unit;

import widgets.WidgetStore;

import coroutines.Continuation;

import callbacks.WidgetAction;

import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetReceiver;

import params.ButtonText;

public final class OpenWelneVio implements WidgetAction {
    @Override
    public final Object execute(Context context, WidgetStore widgetStore, ButtonText buttonText, Continuation<? super Unit> continuation) {
        // An explicit component means only WelneVioWidgetReceiver gets this broadcast. The
        // action string must match what it checks exactly.
        Intent intent = new Intent(context, WelneVioWidgetReceiver.class);
        intent.setAction("openWelneVioAction");
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
