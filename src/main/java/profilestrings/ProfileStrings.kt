package profilestrings

import androidx.annotation.StringRes
import ru.x5.food.R

/** The profile's own-recipes block (app/ui/screens/ScreenContent): its title and add button. */
object ProfileStrings {
    @StringRes val listTitle: Int = R.string.services_my_recipes
    @StringRes val buttonLabel: Int = R.string.add_recipe_button
}
