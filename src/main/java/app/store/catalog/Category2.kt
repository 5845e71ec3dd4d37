package app.store.catalog

/** The catalog category under the name the store screen's files use. */
typealias Category2 = Category
