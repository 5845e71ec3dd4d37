package app.analytics4;


import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CatalogLevel {
    /** уровень категорий */
    CATEGORIES("categories"),
    /** уровень подкатегорий */
    SUBCATEGORIES("subcategories"),
    /** уровень товаров */
    GOODS("goods");

    private static final EnumEntries<CatalogLevel> lookup = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull
    private final String key;

    CatalogLevel(String key) {
        this.key = key;
    }

    /**
     * The key string leaves this enum only through here. It is joined with a "-"
     * separator and the caller's index.
     */
    @org.jetbrains.annotations.NotNull
    public final String withIndex(int index) {
        return key + "-" + index;
    }
}
