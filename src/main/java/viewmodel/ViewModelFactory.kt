package viewmodel

import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2

/**
 * This class provides a set of [ViewModelInitializer] to create view models based on
 * their class.
 *
 * If a passed view model [Class] isn't set in initializers set, [a] will
 * throw [IllegalArgumentException].
 */
class ViewModelFactory(
    vararg initializers: ViewModelInitializer<*>,
) : d1_2 {

    /**
     * The first matching initializer in argument order wins when a class is registered twice.
     */
    private val initializers = initializers

    /**
     * Inspects provided initializers to find a matching [ViewModelInitializer]
     * and uses it to create a new view model instance.
     *
     * Throws [IllegalArgumentException] if matching [ViewModelInitializer] wasn't found.
     */
    override fun <T : b1_2> a(
        modelClass: Class<T>,
        extras: MutableCreationExtras,
    ): T {
        // Unchecked cast: the result is assumed to be VM, since clazz and the lambda share T.
        @Suppress("UNCHECKED_CAST")
        fun <VM : b1_2> ViewModelInitializer<VM>.newVmInstance(): VM =
            (initializer(extras) as VM)

        // Matching uses exact KClass equality, so a subclass of a registered class finds nothing.
        val kClass = modelClass.kotlin
        // A null from find falls through to the exception below.
        @Suppress("UNCHECKED_CAST")
        val viewModel =
            initializers
                .find { it.clazz == kClass }
                ?.newVmInstance() as T?
        return viewModel
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${kClass.qualifiedName}"
            )
    }
}
