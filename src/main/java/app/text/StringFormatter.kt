package app.text

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Koin single registration written out (what module.single { } does): wraps the definition in a
 * factory that keeps one instance and indexes it under its primary type.
 */
object StringFormatter {
    @OptIn(KoinInternalApi::class)
    fun <T> registerSingleton(module: Module, definition: BeanDefinition<T>): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}
