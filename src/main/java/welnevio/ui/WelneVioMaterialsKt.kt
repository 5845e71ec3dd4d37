/*
 * Shows a block of additional materials below a divider, driven by the receiver's state: an
 * optional title, then either an error retry, a horizontally scrolling row of material cards, or
 * nothing, followed by a loading view. MaterialsContainerEntry reads the state flags and picks the
 * branch. MaterialsListInternal renders each card and connects its click callbacks to small
 * private helpers. Each helper wraps the callback's arguments into one WelneVioCommand and passes
 * it to the caller's onViewEvent.
 */
package welnevio.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.article.model.Material
import app.article.model.renderCard
import app.article.model.contentTypeName
import kotlinx.collections.immutable.ImmutableList
import app.ui.components3.StyledText
import ui2.AppTheme as WelneVioTheme
import state.AdditionalMaterialsState as MaterialsState
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand

/**
 * Компонент дополнительных материалов WelneVio.
 */
@Composable
internal fun MaterialsState.MaterialsContainerEntry(
    modifier: Modifier = Modifier,
    innerPaddingValues: PaddingValues,
    position: Int?,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    // Reads menuDayConfig, isError, isLoading and items from the receiving MaterialsState; the
    // caller's modifier applies only to this outer column.
    Column(
        modifier = modifier
            .testTag("WelneVioAdditionalMaterialsContainer"),
    ) {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = WelneVioTheme.colors.border,
        )
        // The title appears only when the whole config/title/value chain is non-null, whether the
        // block is in error, loading or showing content.
        menuDayConfig?.title?.value?.let { text ->
            MaterialsTitle(
                title = text,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .padding(innerPaddingValues)
                    .testTag("WelneVioAdditionalMaterialsTitle"),
            )
        }

        when {
            // Error takes precedence over both loading and content. When loading without an error,
            // no branch matches and only the loading view below reflects the state. Retry asks for
            // the materials to be loaded again.
            isError -> ErrorRetry(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 64.dp)
                    .padding(innerPaddingValues)
                    .testTag("WelneVioAdditionalMaterialsErrorState"),
                onRetryClick = { onViewEvent(WelneVioCommand.LoadAdditionalMaterials) },
            )

            // The list is shown only once loading has finished and materials are present
            isLoading.not() -> items?.value?.let { items ->
                MaterialsListInternal(
                    materials = items,
                    position = position,
                    modifier = Modifier.padding(vertical = 16.dp),
                    onViewEvent = onViewEvent,
                )
            }
        }
        // This view sits outside the when, so it is composed on every pass and receives isLoading
        // to decide what to show. It appears under the error or list branch, not in place of it.
        WelneVioLoadingView(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 45.dp)
                .padding(innerPaddingValues)
                .testTag("WelneVioAdditionalMaterialsLoadingState"),
            isLoading = isLoading,
        )
    }
}

/**
 * Applies the caller's modifier unchanged and uses the theme's titleMedium style.
 */
@Composable
private fun MaterialsTitle(
    title: String,
    modifier: Modifier,
) {
    StyledText(
        modifier = modifier,
        text = title,
        style = WelneVioTheme.typography.titleMedium,
    )
}

@Composable
private fun MaterialsListInternal(
    materials: ImmutableList<Material>,
    position: Int?,
    modifier: Modifier,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    // Scrolling is applied before the padding, so the 16dp edges scroll with the content. The
    // caller's modifier is appended last.
    Row(
        modifier = Modifier
            .horizontalScroll(
                state = rememberScrollState(),
            )
            .padding(start = 16.dp, end = 16.dp)
            .testTag("WelneVioAdditionalMaterialsListContainer")
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Every material is composed at once rather than lazily, and each card receives the same
        // position. Each card callback dispatches exactly one command, except author actions,
        // which may dispatch none.
        materials.forEach { material ->
            material.renderCard(
                modifier = Modifier
                    .testTag("WelneVioAdditionalMaterialsListItem"),
                position = position,
                onClick = { _ -> dispatchItemSelected(material, onViewEvent) },
                onMarketingClick = { id, type -> dispatchMaterialAmountChanged(id, type, onViewEvent) },
                onUnblockClick = { id, otherId, materialType ->
                    dispatchMaterialTypeOpen(id, otherId, materialType, onViewEvent)
                },
                onAuthorClick = { dispatchItemAdded(material, onViewEvent) },
                onSubscribeClick = { dispatchMaterialCategorySelected(material, onViewEvent) },
                onVideoCoverClick = { id, type -> onViewEvent(WelneVioCommand.ShareMaterial(id, type)) },
            )
        }
    }
}

/**
 * Sends the whole material object, not just its id.
 */
private fun dispatchItemSelected(
    material: Material,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    onViewEvent(
        WelneVioCommand.OpenMaterial(material = material),
    )
}

/**
 * The first two callback arguments are passed to UnblockAuthor in swapped order.
 */
private fun dispatchMaterialTypeOpen(
    id: Int,
    otherId: Int,
    materialType: String,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    // The card reports (author id, material id, type).
    onViewEvent(
        WelneVioCommand.UnblockAuthor(otherId, id, materialType),
    )
}

private fun dispatchMaterialAmountChanged(
    id: Int,
    type: String,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    // A marketing card click opens its advertiser sheet by material id and type.
    onViewEvent(
        WelneVioCommand.OpenMaterialType(id, type),
    )
}

/**
 * Because the elvis return runs while the command's arguments are built, a material without an
 * author makes this function return before onViewEvent is called. The click is then silently
 * ignored. Otherwise it sends BlockAuthor with the material id and its content type name.
 */
private fun dispatchItemAdded(
    item: Material,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    onViewEvent(
        WelneVioCommand.BlockAuthor(
            author = item.author ?: return,
            recipeId = item.id,
            materialType = item.contentTypeName(),
        ),
    )
}

/**
 * Follows the same null-author rule as above, but sends SubscribeToAuthor instead.
 */
private fun dispatchMaterialCategorySelected(
    material: Material,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    onViewEvent(
        WelneVioCommand.SubscribeToAuthor(
            author = material.author ?: return,
            recipeId = material.id,
            materialType = material.contentTypeName(),
        ),
    )
}
