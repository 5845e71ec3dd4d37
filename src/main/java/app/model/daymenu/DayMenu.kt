package app.model.daymenu

import app.article.model.RecipeMaterial

/**
 * @property [urlPart] Часть урла для перехода на меню
 * @property [description] Описание меню
 * @property [recipes] Список рецептов меню
 */
data class DayMenu(
    val urlPart: String,
    val description: String?,
    val recipes: List<RecipeMaterial>,
)
