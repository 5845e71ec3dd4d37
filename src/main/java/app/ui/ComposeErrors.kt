package app.ui

import app.format.MeasurementFormat
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Koin's inlined definition helpers written as calls (AppModuleHolder): a factory registration and
 * the class a definition lambda resolves its dependency by.
 */
object ComposeErrors {
    fun <T> registerFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> =
        MeasurementFormat.registerFactory(module, definition)

    @Suppress("UNUSED_PARAMETER")
    fun <T : Any> resolveInstance(
        scope: Scope,
        scopeName: String,
        params: ParametersHolder,
        paramsName: String,
        type: Class<T>
    ): KClass<T> = type.kotlin
}
