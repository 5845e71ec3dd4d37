package app.ingredients.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.x5.food.R

/** Label slot of the national-kitchen field of the UGC recipe form ("Кухня"). */
object NationalKitchenDefaults {
    val label: @Composable () -> Unit = { Text(stringResource(R.string.kitchen)) }
}
