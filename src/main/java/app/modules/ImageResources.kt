package app.modules

import androidx.compose.runtime.Composable
import app.util2.chooseInt
import ru.x5.food.R

/** Images of the store's age confirmation sheet (ui.age.confirmation). */
object ImageResources {
    /** The same picture per theme as the materials' age confirmation (MaterialAgeConfirmationView). */
    val ageConfirmation: Int
        @Composable get() = chooseInt(R.drawable.age_confirmation_dark, R.drawable.age_confirmation_light)
}
