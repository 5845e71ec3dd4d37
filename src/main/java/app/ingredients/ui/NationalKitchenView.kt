/*
 * Shows the recipe form's selected national kitchen as a read-only text field that acts as a
 * button. The selection comes from state.kitchens.selected and is shown by its title. Taps go
 * through a clickable modifier with no ripple to onKitchenClick. Typed text is dropped, so the
 * shown value changes only when the selection changes.
 */
package app.ingredients.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui2.AppTheme as UiTheme
import app.recipe.form.UgcRecipe
import testing.withTestTag

/**
 * The field is always disabled, so the disabled* colors are the ones that actually render. They
 * reuse the enabled palette so the field does not look greyed out.
 */
@Composable
fun NationalKitchenView(
    state: UgcRecipe,
    onKitchenClick: () -> Unit
) {
    // Collected as Compose state, so a new selection recomposes the field. A null selection shows
    // an empty string.
    val selectedKitchen by state.kitchens.selected.collectAsState()
    // Remembered so the clickable keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // The field itself is disabled; clicks are handled by the modifier.
    TextField(
        value = selectedKitchen?.title.orEmpty(),
        onValueChange = { text -> textChangeHandler(text) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { kitchenClickHandler(onKitchenClick) }
            )
            .withTestTag("UgcNationalKitchen"),
        enabled = false,
        label = NationalKitchenDefaults.label,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = UiTheme.colors.background,
            unfocusedContainerColor = UiTheme.colors.background,
            focusedTextColor = UiTheme.colors.textPrimary,
            unfocusedTextColor = UiTheme.colors.textPrimary,
            focusedIndicatorColor = UiTheme.colors.border,
            disabledContainerColor = UiTheme.colors.background,
            focusedLabelColor = UiTheme.colors.textSecondary,
            unfocusedLabelColor = UiTheme.colors.textSecondary,
            disabledLabelColor = UiTheme.colors.textSecondary,
            unfocusedIndicatorColor = UiTheme.colors.border,
            disabledIndicatorColor = UiTheme.colors.border,
            errorTextColor = UiTheme.colors.textPrimary,
            cursorColor = UiTheme.colors.textSecondary,
            disabledTextColor = UiTheme.colors.textPrimary
        )
    )
}

/**
 * Forwards the tap unchanged.
 */
private fun kitchenClickHandler(onKitchenClick: () -> Unit) {
    onKitchenClick()
}

/**
 * Needed only to fill TextField's onValueChange. The field's value is bound solely to the selected
 * kitchen.
 */
private fun textChangeHandler(ignored: String) {
    // Typed text is ignored.
}
