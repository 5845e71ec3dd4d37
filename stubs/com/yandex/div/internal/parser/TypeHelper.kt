// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.internal.parser

/** Checks values read for an enum-like field, and gives its default. */
interface TypeHelper<T> {
    val typeDefault: T

    fun isTypeValid(value: Any): Boolean

    companion object {
        @JvmStatic
        fun <T : Any> from(default: T, validator: (Any) -> Boolean): TypeHelper<T> =
            object : TypeHelper<T> {
                override val typeDefault: T = default

                override fun isTypeValid(value: Any): Boolean = validator(value)
            }
    }
}
