/*
 * Pairs a view model KClass, which ViewModelFactory matches by equality, with the lambda that
 * builds it from CreationExtras.
 */
package viewmodel

import androidx.lifecycle.b1_2
import kotlin.reflect.KClass

class ViewModelInitializer<T : b1_2>(
    val clazz: KClass<T>,
    val initializer: CreationExtras.() -> T,
)
