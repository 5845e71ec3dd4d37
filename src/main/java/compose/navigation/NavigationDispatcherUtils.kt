/*
 * Resolves the NavigationEventDispatcher for the current composition. A value provided through
 * NavigationDispatcherLocal is returned first. Otherwise the view tree is climbed from LocalView,
 * checking each view's owner tag, and null comes back when the climb runs out of views.
 */
package compose.navigation

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import navigation.event.NavigationEventDispatcher
import ru.x5.foodru.R

/**
 * Defaults to null, so the view-tag lookup runs unless an enclosing composition provides a
 * dispatcher.
 */
val NavigationDispatcherLocal: ProvidableCompositionLocal<NavigationEventDispatcher?> =
    staticCompositionLocalOf { null }

/**
 * Navigation event dispatcher from owner or local view
 */
@Composable
fun rememberNavigationEventDispatcher(): NavigationEventDispatcher? {

    var local = NavigationDispatcherLocal.current

    if (local != null) {
        return local
    }

    var view = LocalView.current

    while (true) {
        local = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner) as? NavigationEventDispatcher

        if (local != null) {
            return local
        }

        // The climb goes on only while this result is a View; any other result ends the lookup
        // with null.
        val parent = com.bumptech.glide.d_2.f0(view)

        if (parent is View) {
            view = parent
        } else {
            return null
        }
    }
}
