package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a config missing any key still yields a full week: seven day
 * entries with limit 3 and an article list with limit 10. The fields are nullable, so an explicit
 * null in the JSON gives null rather than this default.
 */
@Serializable
data class MenuWeekDTO(
    val active: Boolean? = true,
    val cover: String? = "pictures/static/menu_week.png",
    val title: String? = "Меню на неделю",
    val description: String? = "Мы собрали для вас разнообразное и полезное меню на каждый день недели. В нем — проверенные рецепты, которые могут стать основой для рациона или вдохновением в поисках нового и необычного.",
    val menu: List<MenuItem2>? = listOf(
        MenuItem2(
            name = "понедельник",
            categorie = "meniu-na-ponedelnik",
            limit = 3
        ),
        MenuItem2(
            name = "вторник",
            categorie = "meniu-na-vtornik",
            limit = 3
        ),
        MenuItem2(
            name = "среда",
            categorie = "meniu-na-sredu",
            limit = 3
        ),
        MenuItem2(
            name = "четверг",
            categorie = "meniu-na-chetverg",
            limit = 3
        ),
        MenuItem2(
            name = "пятница",
            categorie = "meniu-na-pjatnicu",
            limit = 3
        ),
        MenuItem2(
            name = "суббота",
            categorie = "meniu-na-subbotu",
            limit = 3
        ),
        MenuItem2(
            name = "воскресенье",
            categorie = "meniu-na-voskresene",
            limit = 3
        )
    ),
    @SerialName("article_list")
    val articleList: ArticleListDTO? = ArticleListDTO(
        title = "В дополнение к основному меню",
        categorie = "vybor-redakcii",
        limit = 10
    )
)
