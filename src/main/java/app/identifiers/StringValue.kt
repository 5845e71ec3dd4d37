/*
 * A Koin qualifier that wraps a plain string. Equality, hashing and toString all depend on that
 * string alone.
 */
package app.identifiers

import org.koin.core.qualifier.Qualifier

internal class StringValue(override val value: String) : Qualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
