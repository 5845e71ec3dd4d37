package app.navigation2;

import android.content.Context;
import android.net.Uri;

/**
 * Обработчик диплинков и push-ссылок.
 */
public interface LinkProcessor {

    /**
     * Вызывает process, подставляя значения по умолчанию для параметров, отмеченных битами mask.
     */
    static void processWithDefaults(LinkProcessor processor, Context context, Uri uri, LinkOrigin origin, String trigger, boolean fromOnLive, int mask, Object superMarker) {
        // A non-null superMarker always throws.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: process");
        }
        // Mask bits 4, 8 and 0x10 replace origin, trigger and fromOnLive with APP_LINK, "" and
        // false. Mask 0x1C replaces all three. context and uri have no default.
        processor.process(context, uri, (mask & 4) != 0 ? LinkOrigin.APP_LINK : origin, (mask & 8) != 0 ? "" : trigger, (mask & 0x10) != 0 ? false : fromOnLive);
    }

    /**
     * Обрабатывает диплинк или push-ссылку.
     *
     * @param context Контекст
     * @param uri Входящий диплинк (или распарсенная из push ссылка)
     * @param origin Источник ссылки
     * @param trigger Явный триггер отправки события
     * @param fromOnLive Считать ли сценарий From OnLive
     */
    void process(Context context, Uri uri, LinkOrigin origin, String trigger, boolean fromOnLive);
}
