/*
 * Shows a bottom sheet with a decorative image, a centred title and body text, and a pair of
 * buttons that report Confirmed or Declined through onChoice. The default onChoice does nothing,
 * so the buttons have no effect unless the caller passes a handler.
 */
package ui.age.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.pelnefen.AgeConfirmationChoice
import app.modules.ImageResources
import app.modules.StringResources
import androidx.compose.ui.platform.testTag
import bottomsheet.BottomSheetView
import ui2.AppTheme
import app.ui.components3.StyledText

@Composable
fun showAgeConfirmationSheet(
    modifier: Modifier = Modifier,
    onChoice: (AgeConfirmationChoice) -> Unit = {},
) {
    // The test tag comes before the caller's modifier, so it is always present, and the sheet
    // background is drawn after both.
    BottomSheetView(
        Modifier
            .testTag("AgeConfirmationBottomSheet")
            .then(modifier)
            .background(AppTheme.colors.actionSecondaryBackground),
    ) {
        // contentDescription is null, so accessibility services skip this image.
        Image(
            painter = painterResource(ImageResources.ageConfirmation),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp)
                .wrapContentSize(),
        )
        StyledText(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            stringResource(StringResources.title),
            AppTheme.typography.body,
            TextAlign.Center,
        )
        StyledText(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = 16.dp, top = 36.dp, end = 16.dp),
            stringResource(StringResources.body),
            AppTheme.typography.body,
            TextAlign.Center,
        )
        // The first callback reports Confirmed and the second reports Declined. The background
        // comes before the top padding, so the padded area is filled too.
        ButtonText(
            Modifier
                .background(AppTheme.colors.actionSecondaryBackground)
                .padding(top = 24.dp),
            { onChoice(AgeConfirmationChoice.Confirmed) },
            { onChoice(AgeConfirmationChoice.Declined) },
        )
    }
}
