package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.components.ErrorWithAction
import app.resources.DrawableResources
import app.util2.chooseInt
import ru.x5.food.R

/**
 * The "recipe creation is unavailable" view of Route.UgcRecipeCreationNotAvailable, the source
 * form of ContentComposables.drawContent (its decompiled Java form): a full-size error view with
 * the theme's error illustration, a title, a message and one action, [onClick].
 */
@Composable
internal fun ActionButton(onClick: () -> Unit = {}) {
    ErrorWithAction(
        modifier = Modifier.fillMaxSize(),
        alert = stringResource(R.string.ugc_recipe_unavailable_title),
        text = stringResource(R.string.ugc_recipe_unavailable_text),
        xaxis = chooseInt(DrawableResources.homer, DrawableResources.homer_night),
        actionText = stringResource(R.string.ugc_recipe_unavailable_action),
        onAction = onClick,
    )
}
