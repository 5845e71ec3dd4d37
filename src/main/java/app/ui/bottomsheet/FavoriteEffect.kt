/*
 * Restores the system bar style as the dispose half of the effect that FavoriteDialog registers.
 */
package app.ui.bottomsheet

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffectResult
import ru.x5.food.MainActivity

internal class FavoriteEffect(
    private val favoriteMode: Boolean,
    private val activity: MainActivity,
    private val darkColor: Int,
    private val gray400: Int,
) : DisposableEffectResult {
    override fun dispose() {
        // If true, the bars become dark on darkColor; otherwise they become light on gray400, with
        // darkColor as the dark-theme scrim.
        if (favoriteMode) {
            activity.enableEdgeToEdge(
                SystemBarStyle.dark(darkColor),
                SystemBarStyle.dark(darkColor),
            )
        } else {
            activity.enableEdgeToEdge(
                SystemBarStyle.light(gray400, darkColor),
                SystemBarStyle.light(gray400, darkColor),
            )
        }
    }
}
