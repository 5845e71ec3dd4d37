/*
 * Applies the post-splash theme to MainActivity. Below Android 13, it also watches the decor view
 * for the splash screen view being added. The listener removes itself once that happens, so the
 * watch runs only once.
 */
package splash

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import app.internal.ClientHelper
import ru.x5.food.MainActivity

class SplashController : ClientHelper {

    val _hierarchyListener: SplashHierarchyListener;

    constructor(act: MainActivity) : super(9, act) {
        _hierarchyListener = SplashHierarchyListener(this, act)
    }

    override fun applySplashTheme() {
        val activity = target as MainActivity;
        val theme = activity.theme
        val value = TypedValue()

        this.applyPostSplashTheme(theme, value)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            var view = activity.window.decorView as ViewGroup
            view.setOnHierarchyChangeListener(_hierarchyListener)
        }
    }
}
