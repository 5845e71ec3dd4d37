package app.analytics4;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Основные функциональные области мобильного приложения.
 */
public enum FeatureArea {
    /** Основные целевые действия пользователя. */
    E_COMMERCE,
    /** Первое взаимодействие с приложением. */
    ON_BOARDING,
    /** Настройка и взаимодействие с PUSH-уведомлениями. */
    SET_PUSH,
    /** Аутентификация и авторизация. */
    AUTH,
    /** Оценка контента. */
    RATING,
    /** поиск по приложению */
    SEARCH;

    /**
     * Lists the areas in declaration order, which also sets ordinal(). Add new areas at the end to
     * keep existing ordinals.
     */
    private static final EnumEntries<FeatureArea> lookup = EnumEntriesKt.enumEntries(values());
}
