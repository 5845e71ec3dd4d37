/*
 * Serializable weekly-menu settings in which every field is nullable but has built-in content.
 * When kotlinx.serialization decodes input that lacks a key, it uses the default, so a partial
 * config still yields a full menu. A key sent as explicit null stays null, and callers must handle
 * that.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default menu holds seven day entries, Monday to Sunday, each limited to three items per
 * page. The extra article list is read from the JSON key "article_list" and defaults to ten per
 * page.
 */
@Serializable
data class MenuWeekDTO(
    val active: Boolean? = true,
    val cover: String? = "pictures/static/menu_week.png",
    val title: String? = "Меню на неделю",
    val description: String? = "Мы собрали для вас разнообразное и полезное меню на каждый день недели. В нем — проверенные рецепты, которые могут стать основой для рациона или вдохновением в поисках нового и необычного.",
    val menu: List<MenuDayDTO>? = listOf(
        MenuDayDTO(
            weekday = "понедельник",
            urlPart = "meniu-na-ponedelnik",
            maxPerPage = 3
        ),
        MenuDayDTO(
            weekday = "вторник",
            urlPart = "meniu-na-vtornik",
            maxPerPage = 3
        ),
        MenuDayDTO(
            weekday = "среда",
            urlPart = "meniu-na-sredu",
            maxPerPage = 3
        ),
        MenuDayDTO(
            weekday = "четверг",
            urlPart = "meniu-na-chetverg",
            maxPerPage = 3
        ),
        MenuDayDTO(
            weekday = "пятница",
            urlPart = "meniu-na-pjatnicu",
            maxPerPage = 3
        ),
        MenuDayDTO(
            weekday = "суббота",
            urlPart = "meniu-na-subbotu",
            maxPerPage = 3
        ),
        MenuDayDTO(
            weekday = "воскресенье",
            urlPart = "meniu-na-voskresene",
            maxPerPage = 3
        )
    ),
    @SerialName("article_list")
    val articleList: ArticleListDTO? = ArticleListDTO(
        title = "В дополнение к основному меню",
        urlPart = "vybor-redakcii",
        maxPerPage = 10
    )
)
