package app.video

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Any source that contains "clip", in any case, is vertical. Everything else is horizontal,
 * including an empty string.
 */
fun videoOrientation(src: String): Orientation {
    if (src.contains("clip", ignoreCase = true)) {
        return Orientation.VERTICAL
    }
    return Orientation.HORIZONTAL
}

fun extractVideoId(src: String): String {
    // Takes the first "video-" or "clip-" match. For example, "clip-5_7" gives "5_7", and no match
    // gives an empty id.
    val id = Regex("(?:video|clip)-(\\d+_\\d+)").find(src)?.groupValues?.get(1) ?: ""
    // Only ids starting with this owner get a leading minus; any other id yields an empty string.
    if (id.startsWith("32194285")) {
        return "-$id"
    }
    return String()
}

/**
 * Unwraps ContextWrapper layers until it finds an Activity. Returns null when the chain ends
 * without one.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

@Composable
fun rememberViewModelStoreOwner(key: Any): ViewModelStoreOwner {
    // A new key gives a new store.
    val store = rememberSaveable(key, saver = storeSaver()) { ViewModelStore() }
    DisposableEffect(store) {
        onDispose { store.clear() }
    }
    // The owner is rebuilt only when the store instance changes.
    return remember(store) {
        object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = store
        }
    }
}

// The store itself is not saved; restoring creates a fresh one.
fun storeSaver(): Saver<ViewModelStore, Any> = Saver(
    save = { emptyMap<Any, Any>() },
    restore = { ViewModelStore() },
)
