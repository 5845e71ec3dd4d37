/*
 * Groups a screen's analytics class, title and subtitle resource ids and display options,
 * defaulting to no icon or badge, no text, a divider and DEFAULT_STYLE.
 */
package app.feature.toggles

import app.feature.styles.DEFAULT_STYLE
import app.screens.Screen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class ScreenConfig(
    val analyticsScreenClass: Screen,
    val titleResId: Int,
    val subtitleResId: Int,
    val iconResId: Int? = null,
    val textList: ImmutableList<Int> = persistentListOf(),
    val showDivider: Boolean = true,
    val style: Int = DEFAULT_STYLE,
    val badgeResId: Int? = null,
)
