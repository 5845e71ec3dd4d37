/*
 * Renders a recipe preparation card: a heading, an optional clickable image with an optional
 * marketing badge, the main material and an optional additional material. A single PortionsState,
 * created from recipeInfo.portions, is handed to both materials, so they share one portion count.
 * Image, marketing and portions callbacks are passed through unchanged to the parts that raise
 * them.
 */
package app.recipe.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.details.RecipeInfo

@Composable
fun RenderRecipeInfo(
  modifier: Modifier = Modifier,
  prepare: PathWayMaterialType,
  recipeInfo: RecipeInfo,
  onImageClick: (String) -> Unit,
  onPortionsEvent: (PortionsEvent) -> Unit = {},
  onImageMarketingClick: (String) -> Unit,
  onMaterialMarketingClick: (String, String, String) -> Unit,
) {
  // remember has no key, so the state is built once from the first recipeInfo.portions. Later
  // changes to recipeInfo do not reset it.
  val portionsState = remember { PortionsState(recipeInfo.portions) }
  AppCard(modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth()) {
    Column(Modifier) {
      AppText(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        text = "\u041f\u043e\u0434\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c\u0441\u044f",
        style = AppTheme.typography.titleLarge,
      )
      // The image block appears only when imageRef is non-null. The same uri is passed to both the
      // image click callback and the badge click callback.
      prepare.imageRef?.let { uri ->
        AppCard(
          Modifier.height(200.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
          cornerRadius = 20.dp,
        ) {
          Box(Modifier) {
            NetworkImage(
              modifier = Modifier.clickable { onImageClick(uri) },
              url = uri,
            )
            // Marketing badge in the top end corner of the image
            if (prepare.hasImageMarketing) {
              MarketingBadge(
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp),
                onClick = { onImageMarketingClick(uri) },
              )
            }
          }
        }
      }
      // One source value is used for both the main and the additional material, so their analytics
      // report the same origin.
      val source = ContentSource.RECIPE
      // MaterialAnalytics falls back to id 0 when details is null. It receives both the recipe's
      // original portions and the shared state's current count, read during this composition.
      prepare.material.Content(
        Modifier.padding(horizontal = 16.dp),
        MaterialCallbacks(
          portionsProvider = PortionsProvider(portionsState),
          onPortionsEvent = onPortionsEvent,
          onMarketingClick = onMaterialMarketingClick,
          onImageMarketingClick = onImageMarketingClick,
          analytics = MaterialAnalytics(
            recipeInfo.details?.id ?: 0,
            recipeInfo.portions,
            portionsState.current,
            source,
            Placement.CONTENT.value,
          ),
        ),
      )
      // The additional material gets the same callbacks, portions state and source as the main
      // material, so both stay in step.
      prepare.additionalMaterial?.let { material ->
        AdditionalMaterial(
          Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
          material,
          onPortionsEvent,
          onMaterialMarketingClick,
          onImageMarketingClick,
          portionsState,
          source,
        )
      }
      // Gives the card a 16 dp bottom margin whether or not the additional material is shown.
      Spacer(Modifier.height(16.dp))
    }
  }
}
