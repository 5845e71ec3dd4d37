package app.ui.textfield2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.AppIcons
import textfield.FieldColors
import textfield.FieldIcons
import textfield.FieldSize
import textfield.FieldText
import app.ui.textfield2.LabeledTextField
import textfield.TextFieldSide
import ui2.AppTheme

@Composable
fun showLabeledTextField(
    modifier: Modifier = Modifier,
    textStart: String,
    textEnd: String,
    side: TextFieldSide? = TextFieldSide.START,
    onClick: () -> Unit = {},
) {
    // Both labels share the body style and fieldAccent color, and size is always SMALL. Only the
    // texts, side and callback vary per call.
    LabeledTextField(
        modifier = modifier,
        start = FieldText(textStart, AppTheme.typography.body, null),
        end = FieldText(textEnd, AppTheme.typography.body, null),
        sideSelection = FieldIcons(
            AppIcons.StartIcon,
            AppIcons.EndIcon,
            FieldIcons.Placement.LEFT
        ),
        side = side,
        size = FieldSize.SMALL,
        labeledTextFieldColors = FieldColors(
            startColor = AppTheme.colors.fieldAccent,
            endColor = AppTheme.colors.fieldAccent,
            contentColor = AppTheme.colors.fieldContent,
            containerColor = null
        ),
        callback = onClick,
    )
}
