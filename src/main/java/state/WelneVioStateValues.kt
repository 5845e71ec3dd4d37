package state

import app.valsarel.MenuDay
import kotlinx.collections.immutable.ImmutableList
import materials.MaterialItem
import materials.MenuDayItem

/** Weekly menu screen values, each wrapping what WelneVioStore puts in the state. */
data class MenuCoverUrl(val value: String)

data class MenuTitle(val value: String)

data class MenuDate(val value: String)

/** The week range, e.g. "01 января - 07 января 2024". */
data class MenuDescription(val value: String)

/** The config description split into words, each followed by a space. */
data class MenuFullDescription(val value: ImmutableList<String>)

data class WeekDays(val value: ImmutableList<MenuDay>)

data class SelectedDayName(val value: String)

data class RecipesDescription(val value: String)

data class MenuDayRecipes(val value: ImmutableList<MenuDayItem>)

data class AdditionalMaterials(val value: ImmutableList<MaterialItem>)

data class AdditionalMaterialsTitle(val value: String)

/** Where the additional materials are loaded from (the config's additionalMaterialConfig). */
data class MenuDayConfig(
    val title: AdditionalMaterialsTitle,
    val urlPart: String,
    val maxPerPage: Int
)

/** Null menuDayConfig means nothing to load; null items means none loaded yet. */
data class AdditionalMaterialsState(
    val menuDayConfig: MenuDayConfig? = null,
    val items: AdditionalMaterials? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)
