package app.analytics4;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Тип события взаимодействия пользователя с интерфейсом.
 */
public enum InteractionEvent {
    /** Показ элемента или окна. */
    SHOW,
    /** Скрытие элемента или окна. */
    HIDE,
    /** Пропуск действия или элемента. */
    SKIP,
    /** Клик или нажатие на элемент. */
    CLICK,
    /** Просмотр контента. */
    VIEW,
    /** Значение true/включено. */
    TRUE,
    /** Значение false/выключено. */
    FALSE,
    /** Ответ на запрос или действие. */
    RESPONSE,
    /** Загрузка контента. */
    LOAD,
    /** Копирование. */
    COPY,
    /** Отправка формы или действия. */
    SUBMIT,
    /** Начало выполнения или показа. */
    START,
    /** Открытие элемента. */
    OPEN,
    /** Завершение действия, процесса. */
    DONE,
    /** Воспроизведение. */
    PLAY,
    /** Пауза. */
    PAUSE,
    /** Перемотка вперёд. */
    REWIND_FW,
    /** Перемотка назад. */
    REWIND_BW,
    /** Просмотр на 10%. */
    VIEW_10,
    /** Просмотр на 25%. */
    VIEW_25,
    /** Просмотр на 50%. */
    VIEW_50,
    /** Просмотр на 75%. */
    VIEW_75,
    /** Просмотр на 95%. */
    VIEW_95,
    /** Просмотр на 100%. */
    VIEW_100,
    /** Полноэкранный режим. */
    FULL_SCREEN,
    /** событие нажатия на чекбоксы */
    CHECKBOX_CHANGE,
    /** событие нажатия на кнопку Send */
    SEND,
    /** событие нажатия на кнопку Apply */
    APPLY,
    /** событие автоматического нажатия на чекбоксы */
    CHECK_AUTO,
    /** событие нажатия на кнопку отметки */
    CHECK_BUTTON_CLICK,
    /** событие добавления */
    ADD,
    /** событие смахивания*/
    SWIPE,
    /** событие перезапуска воспроизведения */
    RESTART,
    /** событие остановки воспроизведения */
    STOP,
    /** событие повтора воспроизведения */
    REPEAT,
    /** событие намерения на что-то */
    INTENTION,
    /** событие для фиксации действительно произошедшего события */
    FACT,
    /** событие показа нового информационного окна */
    RENDER,
    /** событие технического показа информационного окна */
    TECH_IMPRESSION,
    /** событие показа информационного окна */
    IMPRESSION,

    /** событие нажатие кнопки mute */
    MUTE,

    /** событие нажатие кнопки unmute */
    UNMUTE;

    /**
     * Built once, when the class is initialised, from values(), so it lists the constants in
     * declaration order. That order is also what ordinal() returns. Inserting a constant anywhere
     * but at the end shifts the ordinal of each later one, so anything stored by ordinal then
     * reads the wrong event. Renaming a constant changes the string name() returns and valueOf()
     * accepts.
     */
    private static final EnumEntries<InteractionEvent> lookup = EnumEntriesKt.enumEntries(values());
}
