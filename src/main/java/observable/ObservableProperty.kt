/*
 * Property delegate base holding one value; subclasses may veto writes in beforeChange and react
 * to them in afterChange.
 */
package observable

import kotlin.reflect.KProperty

internal abstract class ObservableProperty<T>(initialValue: T) {
    open operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        // A false result leaves the value as is and skips afterChange, which otherwise runs after
        // the new value is stored.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean =
        true

    abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

    override fun toString(): String = "ObservableProperty(value=$value)"

    private var value: T = initialValue
}
