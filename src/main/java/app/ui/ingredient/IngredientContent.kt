package app.ui.ingredient

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import app.food2.AppBar
import app.ui.buttons.PrimaryButton
import ru.x5.food.R
import ugc.products.UgcProduct
import ui.button.ButtonEnabledState
import ui2.AppTheme

/**
 * The add-ingredient screen of the UGC recipe form: the product and the measure are picked on their
 * own screens (onMeasureOptionClick opens the product picker, onCountSelect the measure picker) and
 * arrive here as [product] and [measure]; the count is typed in. The add button is enabled once a
 * product and a measure are chosen and hands the ingredient to onMeasureSelect; the count is
 * optional (null when empty or not a number). onButtonClick closes the screen.
 */
@Composable
fun IngredientContent(
    product: UgcProduct?,
    measure: IngredientMeasure?,
    onMeasureOptionClick: () -> Unit,
    onCountSelect: () -> Unit,
    onMeasureSelect: (UgcIngredient) -> Unit,
    onButtonClick: () -> Unit,
) {
    // Saveable, so the typed count survives the trips to the product and measure pickers.
    val count = rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().testTag("UgcIngredient")) {
        AppBar(title = stringResource(R.string.ugc_ingredient_title), onBack = onButtonClick)
        PickerField(stringResource(R.string.ugc_ingredient_product), product?.title.orEmpty(), "UgcIngredientProduct", onMeasureOptionClick)
        TextField(
            value = count.value,
            onValueChange = { text -> count.value = text.filter { it.isDigit() || it == '.' || it == ',' } },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp).testTag("UgcIngredientCount"),
            label = { androidx.compose.material3.Text(stringResource(R.string.ugc_ingredient_count)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        PickerField(stringResource(R.string.ugc_ingredient_measure), measure?.label.orEmpty(), "UgcIngredientMeasure", onCountSelect)
        Spacer(Modifier.weight(1f))
        AddButton(product, measure, count.value, onMeasureSelect)
    }
}

@Composable
private fun ColumnScope.AddButton(
    product: UgcProduct?,
    measure: IngredientMeasure?,
    count: String,
    onMeasureSelect: (UgcIngredient) -> Unit,
) {
    PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("UgcIngredientAddBtn"),
        text = stringResource(R.string.ugc_ingredient_add),
        state = if (product != null && measure != null) ButtonEnabledState.ENABLED else ButtonEnabledState.DISABLED,
        onClick = {
            if (product != null && measure != null) {
                onMeasureSelect(UgcIngredient(product, measure, count.replace(',', '.').toFloatOrNull()))
            }
        },
    )
}

/** A read-only field showing [value]; a tap anywhere on it calls [onClick]. */
@Composable
private fun PickerField(label: String, value: String, tag: String, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    TextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .testTag(tag),
        enabled = false,
        label = { androidx.compose.material3.Text(label, color = AppTheme.colors.textSecondary) },
    )
}
