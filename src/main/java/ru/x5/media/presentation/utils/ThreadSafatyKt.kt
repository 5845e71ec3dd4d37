/*
 * Runs an action on the main thread: at once if the caller is already on it, otherwise posted to
 * run later, and the caller does not wait.
 */
package ru.x5.media.presentation.utils

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

private fun invokeAction(action: () -> Unit) {
    action.invoke()
}

fun runOnMainThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        mainHandler.post { invokeAction(action) }
    }
}
