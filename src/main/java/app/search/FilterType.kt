package app.search

/**
 * The kind of a filter group. key is the group's filter name on the wire (the server's group key
 * and the search request's parameter name); only the keys the code gives are filled in (and
 * KITCHEN_GROUP's, named for the server's stand-in), the others are null (unknown), and such
 * groups come back from the server as UNKNOWN.
 */
enum class FilterType(val key: String?) {
    TOTAL_COOKING_TIME(null),
    COST_PER_SERVING(null),
    CALORIES_GROUP(null),
    ALLERGEN(null),
    EXCLUDE_PRODUCTS_GROUP(null),
    PRODUCTS_GROUP(null),
    TAGS_GROUP("tag_ids"),
    POPULAR_GROUP("popular_ids"),
    KITCHEN_GROUP("kitchen_ids"),
    TYPE_MEAL(null),
    TYPE_DISH(null),
    HOLIDAY(null),
    MATERIAL_TYPE("material_type"),
    UNKNOWN(null);

    /** The type's id within the app (route argument of the filter screens): key, else the name. */
    val id: String get() = key ?: name

    fun matches(key: String?): Boolean = this.key != null && this.key == key

    companion object {
        @JvmStatic
        fun fromKey(key: String?): FilterType = entries.firstOrNull { it.matches(key) } ?: UNKNOWN

        /**
         * Groups of tags: their checked options are gathered into the tags group, and the popular
         * group leaves out their ids.
         */
        @JvmStatic
        fun isSelectable(type: FilterType): Boolean = type == POPULAR_GROUP ||
            type == KITCHEN_GROUP || type == TYPE_MEAL || type == TYPE_DISH || type == HOLIDAY

        /**
         * Tag filters, the tags group included: a toggle from one may change the others, and their
         * link values are tag ids or tag names still to be loaded.
         */
        @JvmStatic
        fun isSupported(type: FilterType): Boolean = isSelectable(type) || type == TAGS_GROUP
    }
}
