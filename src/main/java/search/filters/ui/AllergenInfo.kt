package search.filters.ui

import androidx.annotation.DrawableRes

/**
 * Allergen filter options that have an icon: the filter option id and its icon. The tree holds no
 * allergen ids or icons, so the table is empty and every lookup gives null (the chip shows no icon).
 */
enum class AllergenInfo(val id: String, @DrawableRes val iconRes: Int) {
    ;

    companion object {
        fun byId(id: String): AllergenInfo? = entries.firstOrNull { it.id == id }

        fun getById(id: String): AllergenInfo? = byId(id)
    }
}
