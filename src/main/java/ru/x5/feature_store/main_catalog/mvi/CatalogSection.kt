/*
 * Lists the kinds of rows a catalog screen can be built from. Only Category carries data: an id, a
 * title and a highlighted flag.
 */
package ru.x5.feature_store.main_catalog.mvi

sealed interface CatalogSection {
    object Empty : CatalogSection
    object Retry : CatalogSection
    object Skeleton : CatalogSection
    object Spacer : CatalogSection
    object Banner : CatalogSection
    class Category(
            val id: Int,
            val catTitle: String,
            val highlighted: Boolean
    ) : CatalogSection

    object Divider : CatalogSection
    object Footer : CatalogSection
}
