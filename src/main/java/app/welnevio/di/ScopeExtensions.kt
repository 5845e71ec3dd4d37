package app.welnevio.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Scope.get by class with the argument names the module's factories use.
 */
internal fun <T> Scope.get(kClass: KClass<*>, qualifier: Qualifier? = null): T =
    get(kClass, qualifier, null)

/**
 * Indexes a definition's instance factory under its primary type (Koin's indexPrimaryType).
 */
@OptIn(KoinInternalApi::class)
internal fun Module.register(factory: InstanceFactory<*>) = indexPrimaryType(factory)

/**
 * The module's single instances created when Koin starts (Koin's eagerInstances).
 */
internal val Module.indices: HashSet<SingleInstanceFactory<*>>
    get() = eagerInstances
