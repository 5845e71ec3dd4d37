package app.http

import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

/**
 * HttpRequestBuilder stores and clears the request body's TypeInfo under this key.
 */
public val bodyTypeKey: AttributeKey<TypeInfo> =
    AttributeKey(
        "BodyTypeAttributeKey",
        TypeInfo(
            TypeInfo::class,
            // Falls back to no Kotlin type when reflection fails.
            try {
                typeOf<TypeInfo>()
            } catch (e: Throwable) {
                null
            }
        )
    )
