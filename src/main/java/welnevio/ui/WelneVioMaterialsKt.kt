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
import app.article.model.MaterialContentCard
import app.article.model.contentTypeName
import app.collections.persistent.PersistentList
import app.ui.components.Text
import app.ui.theme.WelneVioTheme
import app.valsarel.MaterialsState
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
    Column(
        modifier = modifier
            .testTag("WelneVioAdditionalMaterialsContainer"),
    ) {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = WelneVioTheme.colors.border,
        )
        // The title is drawn only when both the title and its text are non-null.
        title?.text?.let { text ->
            MaterialsTitle(
                title = text,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .padding(innerPaddingValues)
                    .testTag("WelneVioAdditionalMaterialsTitle"),
            )
        }

        when {
            // The error branch is checked first, so an error hides the list even when materials
            // are present. Retry asks for the materials to be loaded again.
            hasError -> MaterialsError(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 64.dp)
                    .padding(innerPaddingValues)
                    .testTag("WelneVioAdditionalMaterialsErrorState"),
                onRetry = { onViewEvent(WelneVioCommand.LoadAdditionalMaterials) },
            )

            // The list is shown only once loading has finished and materials are present
            isLoading.not() -> materials?.let { items ->
                MaterialsListInternal(
                    materials = items,
                    position = position,
                    modifier = Modifier.padding(vertical = 16.dp),
                    onViewEvent = onViewEvent,
                )
            }
        }
        // This sits outside the when, so it is composed in every state, next to the error or the
        // list. Only the isLoading flag decides what it shows.
        MaterialsLoadingIndicator(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 45.dp)
                .padding(innerPaddingValues)
                .testTag("WelneVioAdditionalMaterialsLoadingState"),
            isLoading = isLoading,
        )
    }
}

@Composable
private fun MaterialsTitle(
    title: String,
    modifier: Modifier,
) {
    Text(
        modifier = modifier,
        text = title,
        style = WelneVioTheme.typography.titleMedium,
    )
}

@Composable
private fun MaterialsListInternal(
    materials: PersistentList<Material>,
    position: Int?,
    modifier: Modifier,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    // The padding comes after horizontalScroll, so it lies inside the scrolled content. The 16dp
    // insets scroll away with the cards instead of clipping them. The caller's modifier is
    // appended last.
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
        // Every card gets the same section position and the same test tag, not a per-item index.
        // An empty list still draws an empty padded row.
        materials.forEach { material ->
            MaterialContentCard(
                modifier = Modifier
                    .testTag("WelneVioAdditionalMaterialsListItem"),
                position = position,
                item = material,
                onClick = { _ -> dispatchItemSelected(material, onViewEvent) },
                onAmountChanged = { id, type -> dispatchMaterialAmountChanged(id, type, onViewEvent) },
                onTypeClick = { id, otherId, materialType ->
                    dispatchMaterialTypeOpen(id, otherId, materialType, onViewEvent)
                },
                onShareClick = { dispatchMaterialCategorySelected(material, onViewEvent) },
                onAddClick = { dispatchItemAdded(material, onViewEvent) },
                onRemoveClick = { id, type -> dispatchItemRemoved(id, type, onViewEvent) },
            )
        }
    }
}

private fun dispatchItemSelected(
    material: Material,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    onViewEvent(
        WelneVioCommand.OpenMaterial(material = material),
    )
}

private fun dispatchMaterialTypeOpen(
    id: Int,
    otherId: Int,
    materialType: String,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    onViewEvent(
        WelneVioCommand.OpenMaterialType(id, otherId, materialType),
    )
}

private fun dispatchMaterialAmountChanged(
    id: Int,
    type: String,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    onViewEvent(
        WelneVioCommand.UnblockAuthor(id, type),
    )
}

private fun dispatchItemAdded(
    item: Material,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    // If the material has no author, the elvis return leaves this function before the command is
    // built, so nothing is dispatched.
    onViewEvent(
        WelneVioCommand.BlockAuthor(
            author = item.author ?: return,
            materialId = item.id,
            materialType = item.contentTypeName,
        ),
    )
}

private fun dispatchItemRemoved(
    id: Int,
    type: String,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    onViewEvent(
        WelneVioCommand.SubscribeToAuthor(id, type),
    )
}

private fun dispatchMaterialCategorySelected(
    material: Material,
    onViewEvent: (WelneVioCommand) -> Unit,
) {
    // A material without an author dispatches nothing here; the return exits before the command is
    // built.
    onViewEvent(
        WelneVioCommand.ShareMaterial(
            author = material.author ?: return,
            materialId = material.id,
            materialType = material.contentTypeName,
        ),
    )
}
