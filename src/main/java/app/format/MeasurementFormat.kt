package app.format

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * Koin factory registration written out (what module.factory { } does): wraps the definition in a
 * factory that builds a new instance per lookup and indexes it under its primary type.
 */
object MeasurementFormat {
    @OptIn(KoinInternalApi::class)
    fun <T> registerFactory(module: Module, definition: BeanDefinition<T>): FactoryInstanceFactory<T> {
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}
