package di.binding

import org.koin.core.definition.KoinDefinition
import org.koin.dsl.bind
import kotlin.reflect.KClass

/**
 * Koin's bind written as a call: makes the indexed definition also resolvable as [type].
 */
object DefinitionExtensions {
    @Suppress("UNCHECKED_CAST")
    fun bind(indexed: KoinDefinition<*>, type: KClass<*>): KoinDefinition<*> =
        (indexed as KoinDefinition<Any>).bind(type as KClass<Any>)
}
