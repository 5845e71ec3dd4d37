package ru.fendatra.feature_main.mvi

import app.config2.AppConfig as Config
import app.main.MainState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

/**
 * Интенты, в которых находится основной функционал работы с экраном
 */
sealed class MainAction : MviAction {

    /**
     *  Загрузка данных при стартовом запуске
     */
    object Load : MainAction()

    /**
     * Данные экрана
     */
    class Data(val state: MainState) : MainAction()
    /**
     * Скрыть материалы
     */
    object HideMaterial : MainAction()

    /**
     * Скрыть уведомление о VPN
     */
    object HideVpnNotification : MainAction()

    /**
     * Обработка конфига
     */
    class HandleConfig(val config: Config) : MainAction()

    /**
     * Ошибка
     */
    class Error(val error: ExceptionType) : MainAction()
}
