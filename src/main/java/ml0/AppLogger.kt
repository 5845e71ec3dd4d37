package ml0

import android.util.Log
import app.analytics7.Logger2

/** Logger2 that writes each tag and message to the Android log (MainStore logs failed loads). */
class AppLogger : Logger2 {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
