// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.json.expressions

/** A template value; only constant expressions are made here. */
abstract class Expression<T : Any> {
    /** The value as written in the template. */
    abstract val rawValue: Any

    /** An expression that always has the same value. */
    class ConstantExpression<T : Any>(val value: T) : Expression<T>() {
        override val rawValue: Any get() = value
    }

    companion object {
        @JvmStatic
        fun <T : Any> constant(value: T): Expression<T> = ConstantExpression(value)
    }
}
