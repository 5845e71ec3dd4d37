/*
 * Waits for a SplashScreenView to join the decor view. It then runs a system window insets
 * computation on that view's root. Afterwards it unregisters itself from the decor view, so later
 * child additions are not handled.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView
import android.view.WindowInsets
import ru.x5.food.MainActivity

class SplashHierarchyListener(
    controller: SplashController,
    activity: MainActivity
) : ViewGroup.OnHierarchyChangeListener {

    val activity = activity;
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            // compute system window insets
            val insets = WindowInsets.Builder().build()
            // This rect is the out-parameter that computeSystemWindowInsets fills with the local
            // insets.
            val tmpFrame = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            val insetsView = child.rootView
            // the outcome of this check is not used; the listener is removed either way
            if (insets === insetsView.computeSystemWindowInsets(insets, tmpFrame)) {
                tmpFrame.isEmpty
            }

            var view = activity.window.decorView as ViewGroup
            view.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
