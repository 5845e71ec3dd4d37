/*
 * Shows the shared error block with a retry action: RepeatButton chooses a modifier from enabled,
 * fills in the error title, the message and both the light and dark error images, and passes
 * clicks to onRepeatClicked through ErrorWithAction.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.util2.chooseInt as themedImage
import resources.Images
import resources.Strings

@Composable
fun RepeatButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onRepeatClicked: () -> Unit,
) {
    // enabled only changes sizing: true adds 16dp of vertical padding around the block, while
    // false, the default, makes it fill all available space.
    val repeatModifier = if (enabled) {
        modifier.padding(top = 16.dp, bottom = 16.dp)
    } else {
        modifier.fillMaxSize()
    }

    ErrorWithAction(
        modifier = repeatModifier,
        alert = stringResource(Strings.errorTitle),
        text = stringResource(Strings.errorMessage),
        xaxis = themedImage(Images.errorLight, Images.errorDark),
        onAction = onRepeatClicked,
    )
}
