package ru.x5.media.analytics.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Body of AndroidAppLifecycleObserver's callbackFlow: true when the app process comes to the
 * foreground (ON_START), false when it goes to the background (ON_STOP). The observer is removed
 * when the collector cancels. It must run on the main thread (the caller applies flowOn(Main)).
 */
object ProcessLifecycleEvents : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> scope.trySend(true)
                Lifecycle.Event.ON_STOP -> scope.trySend(false)
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        scope.awaitClose { lifecycle.removeObserver(observer) }
    }
}
