package ru.x5.feature_cook_timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alert.AlertPlayer

/**
 * Receives the exact alarm WeldaToService schedules for the timer's end and sounds the alarm, also
 * when the service's countdown was stopped or the process died.
 */
class WeldaToReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        AlertPlayer.playAlarm(context)
    }
}
