/*
 * Shows a bottom sheet for picking a material type filter and returns the choice to the previous
 * destination. The content type and the current material type come from the back stack entry's
 * arguments. Those arguments decide which option starts selected and which options are listed.
 * FilterBottomSheet renders the options and calls storeMaterialType on apply. That call writes the
 * choice's singularName into saved state under a key picked by content type, then pops the sheet.
 */
package app.materialtype

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.R
import app.core3.TrackScreenContent as TrackScreenViewEffect
import app.materials4.MaterialTypeFilterRadioButton
import app.materials4.fromKey
import app.materials4.fromName
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.screens.Screen
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

object MaterialTypeBottomSheet {
    val sheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        val contentType = remember { bsEntry.arguments?.getString(ArgName.FILTERABLE_CONTENT.key) }
        val selectedMaterialType = remember {
            // The "favorite" content type parses the argument by name and every other type parses
            // it by key. A missing argument, or a null parse result, falls back to AllFilter.
            bsEntry.arguments?.getString(ArgName.MATERIAL_TYPE.key)?.let { materialType ->
                when (contentType) {
                    "favorite" -> {
                        fromName(materialType)
                    }
                    else -> {
                        fromKey(materialType)
                    }
                }
            } ?: MaterialTypeFilterRadioButton.AllFilter
        }
        TrackScreenViewEffect(Screen.CHOOSE_MATERIAL_TYPE_BOTTOM_SHEET)
        val items = if (contentType == "my_feed") {
            // The "my_feed" content type offers only all, recipes and articles, while every other
            // type gets the full filter list.
            persistentListOf<MaterialTypeFilterRadioButton>(
                MaterialTypeFilterRadioButton.AllFilter,
                MaterialTypeFilterRadioButton.RecipesFilter,
                MaterialTypeFilterRadioButton.ArticlesFilter
            )
        } else {
            materialTypeFilters().toImmutableList()
        }
        FilterBottomSheet(
            selectedItem = selectedMaterialType,
            items = items,
            title = R.string.choose_material_type,
            onItemChanged = { materialType -> storeMaterialType(contentType, materialType) }
        )
    }

    private fun storeMaterialType(contentType: String?, materialType: MaterialTypeFilterRadioButton) {
        // The key depends on the content type. For example, a choice made with "favorite" is
        // stored under "favoriteMaterialType", and a null or unrecognised type goes to
        // "searchMaterialType".
        val stateName = when (contentType) {
            "favorite" -> "favoriteMaterialType"
            "my_feed" -> "myFeedMaterialType"
            else -> "searchMaterialType"
        }
        NavDispatcher.setSavedState(stateName, materialType.singularName)
        // The value is stored before popping, so it is already in saved state when the previous
        // destination resumes.
        NavDispatcher.popBackStack()
    }
}
