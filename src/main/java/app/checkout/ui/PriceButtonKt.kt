/*
 * Draws a full-width checkout button that shows the price, a separator string and a title in one
 * row, or a spinner while loading.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.R
import ui2.AppTheme
import app.ui.colors.AppColors
import app.ui.components3.StyledText

@Composable
fun priceButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    price: String,
    title: String,
    isLoading: Boolean = false
) {
    // The padding comes before the height, so the button itself is 56dp tall inside a 16dp outer
    // margin. The button is disabled while loading, so taps do not reach onClick.
    Button(
        onClick = onClick,
        modifier = modifier.padding(16.dp).height(56.dp).fillMaxWidth(),
        enabled = !isLoading,
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.buttonColors(
            AppTheme.colors.buttonBackground,
            AppColors.onAccent,
            AppTheme.colors.buttonBackground,
        ),
    ) {
        // The third color argument is the disabled background. It matches the enabled one, so the
        // button keeps its color during loading.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.onAccent)
        } else {
            Row {
                StyledText(text = price, style = AppTheme.typography.body, color = AppColors.onAccent)
                // The separator text comes from a string resource and has 16dp of space on each
                // side.
                StyledText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.price_separator),
                    style = AppTheme.typography.body,
                    color = AppColors.onAccent,
                )
                // Only the title is limited to one line. The price and separator are not.
                StyledText(text = title, style = AppTheme.typography.body, maxLines = 1, color = AppColors.onAccent)
            }
        }
    }
}
