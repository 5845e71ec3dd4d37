/*
 * Defines one attribute key for storing a ResponseAdapter, tagged with its TypeInfo.
 */
package app.http

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

public object ResponseAdapterKeys {
    /**
     * Created when the object is first accessed, so every lookup shares this one key instance.
     */
    public val responseAdapterKey: AttributeKey<ResponseAdapter> = AttributeKey(
        "ResponseAdapterAttributeKey",
        TypeInfo(
            ResponseAdapter::class,
            // Falls back to no Kotlin type when reflection fails.
            try {
                typeOf<ResponseAdapter>()
            } catch (e: Throwable) {
                null
            }
        )
    )
}
