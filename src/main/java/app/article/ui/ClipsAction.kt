/*
 * Draws a clip action button: a3_2.a gets the onClick handler and a modifier with a tint
 * background shaped by p0.f_2.a(12f), passed to n2_2.j with 36f, and shows the tinted resource
 * icon.
 */
package app.article.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import app.theme.ColorTheme
import app.ui.a3_2
import app.ui.c3_2
import app.ui.core.n2_2

@Composable
public fun ClipsActionButton(
  iconRes: Int,
  modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
  tint: Long = ColorTheme.colors.buttonBackground,
  textColor: Long = ColorTheme.colors.buttonContent,
  visible: Boolean = false,
  onClick: () -> Unit
) {
  a3_2.a(onClick, n2_2.j(modifier.background(tint, p0.f_2.a(12f)), 36f)) {
    ClipsIconContent(iconRes, visible, textColor)
  }
}

@Composable
private fun ClipsIconContent(
  iconRes: Int,
  visible: Boolean,
  textColor: Long,
) {
  val painter = androidx.compose.ui.res.painterResource(iconRes)
  // A visible icon passes 16f rather than 24f to n2_2.j.
  val width = if (visible) 16f else 24f
  c3_2.a(painter, null, n2_2.j(androidx.compose.ui.Modifier, width), textColor)
}
