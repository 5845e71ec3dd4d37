package app.analytics4;

import app.ui.core.IdPrefixer;

import entries.EnumEntries;

import enums.EnumEntriesKt;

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
     * The key string leaves this enum only through here. IdPrefixer.join combines it with a "-"
     * separator and the caller's index.
     */
    @org.jetbrains.annotations.NotNull
    public final String withIndex(int index) {
        return IdPrefixer.join(key, "-", index);
    }
}
