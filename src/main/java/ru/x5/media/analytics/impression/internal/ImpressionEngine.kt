package ru.x5.media.analytics.impression.internal

import impression.TrackingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.x5.media.analytics.model.ImpressionType
import ru.x5.media.analytics.model.PixelUrl
import ru.x5.media.analytics.model.TrackingConfig
import ru.x5.media.analytics.utils.Logger

/**
 * Движок определения видимости рекламных кадров.
 *
 * Управляет жизненным циклом пикселей показа для каждого [TrackingConfig]:
 *  - `register`    — запускает отслеживание кадра (создаёт сессию, при наличии кэша — восстанавливает)
 *  - `unregister`  — останавливает отслеживание и помещает `sentUrls` в кэш
 *  - `sendPixels`  — отправляет непосредственно переданный список пикселей
 *  - `onVisibilityChanged` — входная точка при изменении видимости
 *  - `reportAction`        — входная точка при действии пользователя
 */
internal class ImpressionEngine(
    private val pixelSender: PixelSender,
    private val scope: CoroutineScope,
    private val config: ImpressionConfig = ImpressionConfig(),
    /**
     * Опциональный callback `(trackingId, impressionType)`, вызываемый один раз на сессию
     * при первом показе [ImpressionType.SHOW_0] и [ImpressionType.SHOW_1] соответственно.
     *
     * Если `null` — уведомления не отправляются.
     */
    private val onImpressionCallback: ((trackingId: String, impressionType: ImpressionType) -> Unit)? = null,
) {

    private val sessions = LinkedHashMap<String, TrackingState>()

    /**
     * Кэш `trackingId → sentUrls`.
     *
     * Переживает [sessions] (для восстановления). Хранится в [LinkedHashMap] —
     * вставленный первым элемент вытесняется при переполнении
     * ([ImpressionConfig.sentUrlsCacheMaxSize]).
     */
    private val sentUrlsCache = LinkedHashMap<String, MutableSet<String>>()

    /**
     * Регистрирует кадр [config] для отслеживания.
     *
     * Идемпотентно: повторная регистрация с тем же `trackingId` → skip.
     */
    public fun register(config: TrackingConfig) {
        if (sessions.containsKey(config.trackingId)) {
            Logger.d(TAG, "register(${config.trackingId}) skipped, already registered")
            return
        }
        // Если ранее сессия уже была удалена и помещена в кэш — восстанавливаем
        val cachedSentUrls = sentUrlsCache.remove(config.trackingId)
        val session = if (cachedSentUrls != null) {
            Logger.d(TAG, "register(${config.trackingId}) restored from cache, ${cachedSentUrls.size} url(s)")
            TrackingSession(config, cachedSentUrls)
        } else {
            TrackingSession(config)
        }
        val state = TrackingState(session)
        // Инициализируем флаги `visible` / `tracked` из восстановленного sentUrls,
        // чтобы после восстановления `onVisibilityChanged`/`reportAction` не вызывали повторный callback.
        if (cachedSentUrls != null) {
            // Restored flags stop a re-registered frame from firing SHOW_0 or SHOW_1 again for
            // pixels already sent.
            state.visible = session.allSent(config.nonViewableShowPixel)
            state.tracked = session.allSent(config.viewableShowPixel)
        }
        sessions[config.trackingId] = state
        Logger.d(TAG, "register(${config.trackingId})")
    }

    /**
     * Снимает регистрацию.
     *
     * `sentUrls` переносится в [sentUrlsCache] для восстановления.
     */
    public fun unregister(trackingId: String) {
        Logger.d(TAG, "unregister($trackingId)")
        val state = sessions.remove(trackingId) ?: return
        state.pending?.cancel()
        state.pending = null
        val session = state.session
        // A session that sent nothing leaves no cache entry, since there is nothing to restore.
        if (session.sentUrls.isNotEmpty()) {
            // Вытесняем старейшую запись, если кэш полон
            if (sentUrlsCache.size >= config.sentUrlsCacheMaxSize) {
                @Suppress("ForbiddenMethodCall")
                val oldest = sentUrlsCache.keys.first()
                sentUrlsCache.remove(oldest)
                Logger.d(TAG, "sentUrlsCache evicted oldest entry ($oldest)")
            }
            sentUrlsCache[trackingId] = session.sentUrls.toMutableSet()
            Logger.d(TAG, "unregister($trackingId) cached ${session.sentUrls.size} url(s)")
        }
    }

    /**
     * Отправляет список [pixels] напрямую, без участия трекинг-конфига.
     *
     * Дедупликация не применяется — каждый вызов отправляет все переданные пиксели.
     */
    public fun sendPixels(pixels: List<PixelUrl>) {
        pixels.forEach { pixel ->
            Logger.d(TAG, "sendPixel(${pixel.url})")
            try {
                pixelSender.send(pixel, null)
            } catch (e: Throwable) {
                Logger.e(TAG, "sendPixel failed", e)
            }
        }
    }

    /**
     * Точка входа при изменении видимости кадра.
     *
     * @param fraction Доля видимости; приводится к диапазону [0.0, 1.0].
     */
    public fun onVisibilityChanged(trackingId: String, fraction: Float) {
        val state = sessions[trackingId] ?: return
        val session = state.session
        val clamped = fraction.coerceIn(0f, 1f)
        Logger.d(TAG, "visibility($trackingId) = ${formatFraction(clamped)}")

        // The threshold is inclusive: with the default 0.5, a frame exactly half visible counts as
        // visible.
        if (clamped >= config.visibleThresholdFraction) {
            // 0-пиксель — сразу при VISIBLE; callback вызывается один раз (по state.visible).
            // Затем запускается sustain-таймер для viewable-пикселя.
            if (!state.visible) {
                state.visible = true
                onImpressionCallback?.invoke(trackingId, ImpressionType.SHOW_0)
            }
            val nv = session.config.nonViewableShowPixel
            val nvId = session.config.positionNumber
            // This runs on every visible report. After one success the URL is in sentUrls and the
            // call does nothing, while a failed send is retried here.
            sendPixel(state, nv, nvId)
            // Repeated visible reports do not restart a pending timer, so the duration counts from
            // the first report.
            startSustainTimer(state)
        } else {
            // Видимость потеряна
            if (state.pending != null) {
                Logger.d(TAG, "onVisibilityChanged($trackingId) → sustain timer cancelled")
            }
            // Cancelling discards the elapsed time, and the next visible report starts the full
            // duration again.
            state.pending?.cancel()
            state.pending = null
        }
    }

    /**
     * Отправляет пиксель события и, при первом факте, 0/1 пиксели показа.
     *
     *  - Пиксели показа (0/1) отправляются **только если их ещё нет в sentUrls**.
     *  - Callback `onImpressionCallback` вызывается один раз на каждый тип показа.
     *  - Если `trackingId` не зарегистрирован — ничего не отправляется.
     */
    public fun reportAction(trackingId: String, pixel: PixelUrl) {
        Logger.d(TAG, "reportAction($trackingId)")
        val state = sessions[trackingId] ?: return

        val session = state.session
        // Here SHOW_0 fires only when a non-viewable pixel is configured, unlike the visibility
        // path.
        if (!state.visible && session.config.nonViewableShowPixel != null) {
            state.visible = true
            onImpressionCallback?.invoke(trackingId, ImpressionType.SHOW_0)
        }
        // An action implies the frame was shown, so both show pixels go out regardless of
        // visibility or the sustain timer.
        sendPixel(
            state,
            session.config.nonViewableShowPixel,
            session.config.positionNumber,
        )
        if (!state.tracked && session.config.viewableShowPixel != null) {
            state.tracked = true
            onImpressionCallback?.invoke(trackingId, ImpressionType.SHOW_1)
        }
        sendPixel(state, session.config.viewableShowPixel, session.config.positionNumber)

        // The action pixel goes through the same per-URL deduplication, so a repeated action URL
        // is sent once per session.
        sendPixel(state, pixel, null)
    }

    // ── Internal ──

    private fun startSustainTimer(state: TrackingState) {
        // Таймер не запускается, если уже запущен или viewable уже отослан
        if (state.pending?.isActive == true) return
        val session = state.session
        val viewable = session.config.viewableShowPixel
        if (viewable != null && !session.allSent(viewable)) {
            Logger.d(
                TAG,
                "startSustainTimer(${session.config.trackingId}, ${config.sustainedVisibilityDurationMs}ms)",
            )
            // Cancelled by a visibility drop, so this path sends the viewable pixel only after the
            // full duration of uninterrupted visibility.
            state.pending = scope.launch {
                delay(config.sustainedVisibilityDurationMs)
                sendPixel(state, viewable, session.config.positionNumber)
                if (!state.tracked) {
                    state.tracked = true
                    onImpressionCallback?.invoke(session.config.trackingId, ImpressionType.SHOW_1)
                }
            }
        }
    }

    private fun sendPixel(state: TrackingState, pixel: PixelUrl?, positionNumber: Int?) {
        val p = pixel ?: return
        if (p.url.isBlank()) return
        // Deduplication is per URL and per session, restored URLs included. A URL shared by two
        // pixels is sent once.
        if (p.url in state.session.sentUrls) return
        val trackingId = state.session.config.trackingId
        Logger.d(TAG, "sendPixel($trackingId) → ${p.url}")
        try {
            // A throwing send leaves the URL unmarked, so the next call that reaches this pixel
            // retries it.
            pixelSender.send(p, positionNumber)
            // URL помечается отправленным только после успешной отправки
            state.session.sentUrls += p.url
        } catch (e: Throwable) {
            Logger.e(TAG, "sendPixel($trackingId) failed, pixel NOT marked as sent", e)
        }
    }

    private companion object {
        const val TAG = "ImpressionEngine"

        fun formatFraction(f: Float): String {
            val hundredths = (f * 100 + 0.5f).toInt()
            val whole = hundredths / 100
            // Rounds to two decimal digits: 0.456 gives 45.6 + 0.5, truncated to 46,
            // printed as "0.46".
            val frac = hundredths % 100
            return "$whole.${frac.toString().padStart(2, '0')}"
        }
    }
}
