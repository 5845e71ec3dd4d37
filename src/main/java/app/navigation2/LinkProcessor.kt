package app.navigation2

import android.content.Context
import android.net.Uri

/**
 * Обработчик диплинков и push-ссылок.
 */
interface LinkProcessor {

    /**
     * Обрабатывает диплинк или push-ссылку.
     *
     * @param context Контекст
     * @param uri Входящий диплинк (или распарсенная из push ссылка)
     * @param origin Источник ссылки
     * @param title Явный триггер отправки события
     * @param fromOnLive Считать ли сценарий From OnLive
     */
    // origin, title and fromOnLive default to APP_LINK, "" and false; context and uri have none.
    fun process(context: Context, uri: Uri, origin: LinkOrigin = LinkOrigin.APP_LINK, title: String = "", fromOnLive: Boolean = false)
}
