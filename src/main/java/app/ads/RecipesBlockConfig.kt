package app.ads

/**
 * The recipes screen blocks the remote config sets (RecipesBlockConfigLoader): only types with a
 * value.
 */
data class RecipesBlockConfig(
    val blocks: Map<RecipesBlockType, RecipesBlockParams>
)

/** FeatureModule / RecipesState name for it (RecipesState imports it from package ads). */
typealias BannerLocation = RecipesBlockConfig
