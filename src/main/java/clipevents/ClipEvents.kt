package clipevents

import app.clip.Clip

/** Taps on a clip's card (app.article.ui.ArticleContent). */
sealed interface ClipEvents {
    /** The title row. */
    data class Open(val clip: Clip) : ClipEvents

    /** The extra action of recipes ("more": the ingredients). */
    data class Share(val clip: Clip) : ClipEvents

    /** The "to the recipe" / "read the article" button. */
    data class Bookmark(val materialId: Int) : ClipEvents

    /** The add-to-favourites icon. */
    data class Menu(val clip: Clip) : ClipEvents
}
