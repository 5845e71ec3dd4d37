// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.internal.template

/** A template field holding a value of type T, or none. */
abstract class Field<out T>
