/*
 * Runs one of six suspend tasks picked by caseId, and casts the untyped owner to whatever type
 * that task needs, so an owner that does not match its caseId throws ClassCastException only when
 * invoke runs. The retryCount and timestampMs fields take a different role in each task: a
 * priority, a column value, a delay or an offset source. invoke returns Unit for every task except
 * case 2, which returns a row count.
 */
package app.coroutines2

import android.content.ContentValues
import app.ui.AnimatedOffsetHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.x5.media.analytics.data.datasource.local.SqliteBackoffStore
import ru.x5.media.data.datasource.local.BackoffStoreImpl
import ui.animation.AnimatedValue
import ui.animation.motionSpring
import ui.effects.EffectHost
import ui.geometry.Offset
import ui.pointer.PointerEventHandler
import ui.pointer.PointerTimeoutException
import kotlin.coroutines.resumeWithException

/**
 * Набор фоновых задач, выбираемых по [caseId]:
 * 0 — анимация смещения, 1 — сброс backoff в SqliteBackoffStore,
 * 2 — запись backoff в таблицу pixel_backoff_legacy, 3 — таймаут ожидания pointer-события,
 * 4 — анимация смещения к нулю с последующим сбросом состояния, 5 — передача значения в обработчик.
 */
internal class BackoffResetCoroutine private constructor(
    private val caseId: Int,
    private val owner: Any,
    private val retryCount: Int,
    private val timestampMs: Long
) {

    /**
     * Fixes caseId to 3, the timeout task, which never reads retryCount, so it is set to 0.
     */
    constructor(timestampMs: Long, handler: PointerEventHandler) : this(3, handler, 0, timestampMs)

    constructor(owner: Any, retryCount: Int, timestampMs: Long, caseId: Int) :
        this(caseId, owner, retryCount, timestampMs)

    constructor(owner: Any, timestampMs: Long, caseId: Int) : this(caseId, owner, 0, timestampMs)

    suspend fun CoroutineScope.invoke(): Any? {
        return when (caseId) {
            0 -> {
                (owner as AnimatedValue).animateTo(Offset(timestampMs), offsetMotionSpec)
                Unit
            }
            1 -> {
                val store = owner as SqliteBackoffStore
                try {
                    // Any failure of the upsert is logged and swallowed, so case 1 still returns
                    // Unit and never throws.
                    store.upsert(retryCount, 0, timestampMs)
                    store.logger.d("SqliteBackoffStore", "Backoff сброшен для priority=$retryCount")
                } catch (th: Throwable) {
                    store.logger.e("SqliteBackoffStore", "Не удалось сбросить backoff для priority=$retryCount", th)
                }
                Unit
            }
            2 -> {
                val store = owner as BackoffStoreImpl
                val cv = ContentValues().apply {
                    put("retry_count", retryCount)
                    put("next_allowed_ms", timestampMs)
                }
                val db = store.dbHelper.writableDatabase
                // Updates the single row with id=1. If no row matched, the same values plus id 1
                // are inserted, and the result becomes 1 when the insert returns a non-negative
                // row id, otherwise 0.
                val rows = db.update("pixel_backoff_legacy", cv, "id=1", null as Array<String>?)
                if (rows > 0) rows else {
                    cv.put("id", 1)
                    if (db.insertWithOnConflict("pixel_backoff_legacy", null, cv, 5) >= 0L) 1 else 0
                }
            }
            3 -> {
                // The two delays add up to timestampMs: for 100 this is 92 ms and then 8 ms. A
                // value below 8 makes the first delay non-positive, so the whole wait is just the
                // final 8 ms.
                delay(timestampMs - 8L)
                delay(8L)
                (owner as PointerEventHandler).pointerAwaiter?.resumeWithException(
                    PointerTimeoutException(timestampMs)
                )
                Unit
            }
            4 -> {
                val holder = owner as AnimatedOffsetHolder
                holder.offsetAnimation.snapTo(Offset(timestampMs))
                holder.offsetAnimation.animateTo(Offset(0L), motionSpring(Offset(1f, 1f)))
                // pendingState is cleared only after animateTo returns, once the offset has moved
                // from timestampMs to zero.
                holder.pendingState.value = null
                Unit
            }
            else -> {
                (owner as EffectHost).driver.dispatch(timestampMs)
                Unit
            }
        }
    }
}
