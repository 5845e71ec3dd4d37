/*
 * Holds one day's menu: a URL part, optional description, recipes and write time.
 */
package menu

import app.article.model.RecipeMaterial
import java.util.Calendar

data class DayMenuDto(
    val urlPart: String,
    val description: String?,
    val recipes: List<RecipeMaterial>,
    val writeDataTime : Calendar
)
