/*
 * Builds a stepper: a decrease button, a 40dp value cell and an increase button in one row. The
 * caller owns the count, and taps only call onIncrease or onDecrease. Each button is switched on
 * or off by its own flag. While loading, the value cell shows a spinner in place of the number,
 * but the buttons stay clickable as their flags allow. Both icons are vector paths built lazily,
 * once, on first use.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import testing.withTestTag
import ui2.AppTheme

/**
 * The source form of ClickerButtonsKt.clickerButtonsContent (decompiled Java, not callable from
 * Kotlin): a decrease button, the current value (a 20dp progress indicator while loading) and an
 * increase button in a row 8dp apart. Both buttons are 50 by 40 with corner size 10, the value card
 * is 40 by 40.
 */
@Composable
fun ClickerButtons(
    modifier: Modifier = Modifier,
    count: Int,
    onIncrease: () -> Unit = {},
    onDecrease: () -> Unit = {},
    increaseEnabled: Boolean = true,
    decreaseEnabled: Boolean = true,
    loading: Boolean = false,
) {
    // wrapContentSize shrinks the row to its children, 50 + 8 + 40 + 8 + 50 = 156dp wide and 40dp
    // high, and centres them even when the caller's modifier makes it larger.
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The button tags are fixed per side, so tests find each button whatever the count or
        // enabled state; only the value's tag varies.
        ClickerButton(Modifier.withTestTag("ClickerDecreaseBtn"), onDecrease, decreaseEnabled, decreaseIcon)
        Surface(Modifier.size(40.dp), shape = RoundedCornerShape(10.dp), color = AppTheme.colors.cardBackground) {
            Box {
                if (loading) {
                    // The spinner is 20dp, half of the 40dp cell, and the Box centres it.
                    CircularProgressIndicator(Modifier.align(Alignment.Center).size(20.dp))
                } else {
                    // The tag changes with the value; for count 3 it is "ClickerValue3".
                    StyledText(
                        modifier = Modifier.align(Alignment.Center).withTestTag("ClickerValue$count"),
                        text = count.toString(),
                        style = AppTheme.typography.bodyBold,
                    )
                }
            }
        }
        ClickerButton(Modifier.withTestTag("ClickerIncreaseBtn"), onIncrease, increaseEnabled, increaseIcon)
    }
}

/**
 * Used for both sides: a 50 by 40dp surface with 10dp corners; with enabled false, Surface does
 * not react to clicks.
 */
@Composable
private fun ClickerButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, icon: ImageVector) {
    Surface(
        onClick = onClick,
        modifier = modifier.width(50.dp).height(40.dp),
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        color = AppTheme.colors.buttonBackground,
    ) {
        Box {
            // The icon has no content description, and the theme's buttonIcon tint replaces the
            // black fill the vectors are built with.
            Icon(icon, contentDescription = null, modifier = Modifier.align(Alignment.Center), tint = AppTheme.colors.buttonIcon)
        }
    }
}

/**
 * by lazy builds the vector on first read and reuses it in every later composition; the 24 by 24
 * viewport at 24dp maps one unit to one dp.
 */
private val decreaseIcon: ImageVector by lazy {
    ImageVector.Builder("ClickerDecrease", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        // A single 14 by 2 rectangle across the middle, from x 5 to 19 and y 11 to 13.
        moveTo(5f, 11f); lineTo(19f, 11f); lineTo(19f, 13f); lineTo(5f, 13f); close()
    }.build()
}

private val increaseIcon: ImageVector by lazy {
    ImageVector.Builder("ClickerIncrease", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
        // One closed outline of twelve corners tracing a plus: the same horizontal bar as the
        // minus, crossed by a 2-unit-wide vertical bar from y 5 to 19.
        moveTo(11f, 5f); lineTo(13f, 5f); lineTo(13f, 11f); lineTo(19f, 11f); lineTo(19f, 13f); lineTo(13f, 13f)
        lineTo(13f, 19f); lineTo(11f, 19f); lineTo(11f, 13f); lineTo(5f, 13f); lineTo(5f, 11f); lineTo(11f, 11f); close()
    }.build()
}
