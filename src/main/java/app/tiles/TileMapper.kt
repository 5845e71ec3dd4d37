/*
 * Turns a network tile into the domain recipe: the status text is matched against the enum,
 * rejection reasons are picked, and both cooking times go through DurationFormatter. The config's
 * current value is read on each call, so a tile mapped while the config is still null gets no
 * default reasons.
 */
package app.tiles

import app.config.ConfigRepository
import app.core3.DurationFormatter
import app.social.UGCRecipe
import ru.x5.network.content.models.UgcRecipeTile

/**
 * Maps a user's recipe tile to [UGCRecipe]. A rejected recipe without reasons gets the config's
 * default rejection reasons.
 */
class TileMapper(private val configRepository: ConfigRepository) : (UgcRecipeTile) -> UGCRecipe? {

    override fun invoke(tile: UgcRecipeTile): UGCRecipe {
        // Matching ignores case on the enum name, so "rejected" gives REJECTED; any text that
        // names no entry gives UNKNOWN.
        val status = UGCRecipe.RecipeStatus.entries
            .firstOrNull { it.name.equals(tile.status, ignoreCase = true) }
            ?: UGCRecipe.RecipeStatus.UNKNOWN
        // Non-empty tile reasons win, and an empty list counts as absent. Without tile reasons,
        // every status other than REJECTED ends with null reasons.
        val reasons = tile.reasons?.takeIf { it.isNotEmpty() }
            ?: configRepository.config.value?.ugc?.recipeStatusDescription?.reasonsForRejectingDefault
                ?.takeIf { status == UGCRecipe.RecipeStatus.REJECTED }
        // Reasons are joined one per line, so [a, b] becomes "a\nb". Total time is always
        // formatted; active time is formatted only when present.
        return UGCRecipe(
            id = tile.id,
            urlPart = tile.urlPart,
            title = tile.title,
            coverPath = tile.coverPath,
            totalCookingTime = DurationFormatter.formatDuration(tile.totalCookingTime),
            activeCookingTime = tile.activeCookingTime?.let(DurationFormatter::formatDuration),
            difficultyLevel = tile.difficultyLevel,
            status = status,
            reasons = reasons?.joinToString("\n")
        )
    }
}
