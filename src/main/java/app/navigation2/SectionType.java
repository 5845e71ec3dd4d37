/*
 * Each section carries the path segment used for deep-link navigation, read through getPath;
 * getEntries returns the list cached once at class load.
 */
package app.navigation2;

import kotlin.enums.EnumEntries;


/**
 * Типы внутренних разделов для диплинк навигации.
 */
public enum SectionType {
    RECIPES("recipes"),
    ARTICLES("articles"),
    NEWS("news"),
    PRODUCTS("products"),
    TAGS("tags"),
    MAGAZINES("magazines"),
    /**
     * Several paths differ from their names: STORE uses "shop", PROFILE uses "u", CLIPS uses
     * "video_feed".
     */
    STORE("shop"),
    SEARCH("search"),
    PROFILE("u"),
    WEEKLY_MENU("menu-na-nedelu"),
    SHOPPING_LIST("shopping-list"),
    PODBOR_RECEPTA("podbor-recepta"),
    ACADEMY("academy"),
    ENCYCLOPEDIA("encyclopedia"),
    AUTH("auth"),
    RANDOM_RECIPE("ruletka-receptov"),
    SERVICES("servisy"),
    VIDEOS("videos"),
    KALKULYATOR_KALORII("kalkulyator-kalorii"),
    KULINARNYJ_KALKULYATOR("kulinarnyj-kalkulyator"),
    AVOKA_BOT("avoka-bot"),
    CLIPS("video_feed");

    /**
     * Закэшированный список значений перечисления.
     */
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String path;

    private SectionType(String path) {
        this.path = path;
    }

    /**
     * Returns the same cached list on every call instead of a new values() array.
     */
    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getPath() {
        return path;
    }
}
