/*
 * Pairs a theme with an int id as a key that is equal only when both match.
 */
package app.state

import android.content.res.Resources

/**
 * @param theme [android.content.res.Resources.Theme] instance
 */
data class ThemeKey(
    val theme: Resources.Theme,
    val id: Int,
) {
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
