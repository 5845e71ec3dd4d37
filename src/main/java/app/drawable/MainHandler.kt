package app.drawable

import android.os.Handler
import android.os.Looper

/** Main-thread handler that [DrawableCallbackProxy] posts a painter's drawable frames to. */
internal val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
