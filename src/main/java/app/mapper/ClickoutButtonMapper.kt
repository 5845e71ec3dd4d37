/*
 * Maps a clickout button node to text, a link and two theme color sets, turning a missing text or
 * link into an empty string. Each color string goes through Color.parseColor. A missing theme or a
 * missing single color falls back on its own, to white for the background and black for the text,
 * so a theme given only a text color still gets a white background.
 */
package app.mapper

import android.graphics.Color
import content.models.NetworkMarkup
import markup.Markup.MarkupClickOutButton

internal object ClickoutButtonMapper : (NetworkMarkup) -> MarkupClickOutButton {
    override fun invoke(network: NetworkMarkup): MarkupClickOutButton = MarkupClickOutButton(
        text = network.title.orEmpty(),
        link = network.link.orEmpty(),
        lightThemeColors = MarkupClickOutButton.ThemeColors(
            backgroundColor = network.lightThemeColors?.backgroundColor
                ?.let { Color.parseColor(it) } ?: Color.WHITE,
            textColor = network.lightThemeColors?.textColor
                ?.let { Color.parseColor(it) } ?: Color.BLACK,
        ),
        darkThemeColors = MarkupClickOutButton.ThemeColors(
            backgroundColor = network.darkThemeColors?.backgroundColor
                ?.let { Color.parseColor(it) } ?: Color.WHITE,
            textColor = network.darkThemeColors?.textColor
                ?.let { Color.parseColor(it) } ?: Color.BLACK,
        ),
    )
}
