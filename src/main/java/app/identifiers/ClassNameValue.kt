/*
 * A Koin qualifier whose value is the full name of a Kotlin class. Two qualifiers built from the
 * same class are therefore equal, hash alike and print as that name.
 */
package app.identifiers

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

internal class ClassNameValue<T: Any>(kClass: KClass<T>) : Qualifier {
    override val value: String = kClass.getFullName()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null, or an object of any other class, is rejected here before the cast below.
        if (other?.javaClass != this::class.java) return false
        if (value != (other as ClassNameValue<*>).value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

}
