/*
 * Renders a small pill with a timer icon beside the given cooking-time text. The box takes a test
 * tag, then the caller's modifier, then its own padding, clip and translucent dark background. The
 * icon and the text are tinted with the inverse text color so they stay readable on that backdrop.
 */
package app.materials.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import resources.R
import ui2.AppTheme
import testing.withTestTag as withTag
import app.ui.components3.StyledText as styledText
import androidx.compose.ui.res.painterResource

@Composable fun cookingTimeLabel(modifier: Modifier, cookTime: String)  {
    // Order matters: the outer 8 dp padding comes before the clip, so it acts as a margin. Only
    // the area inside it is rounded and shaded at 70% opacity.
    Box(
        modifier = Modifier.withTag("MaterialCookingTimeLabel").then(modifier)
            .padding(8.dp)
            .wrapContentSize()
            .padding(vertical = 1.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(SolidColor(AppTheme.colors.backgroundDark), alpha = 0.7f)
    ) {
        Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_timer),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textInverse)
            )
            Spacer(Modifier.size(4.dp))
            styledText(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = cookTime,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textInverse
            )
        }
    }
}
