package auth.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Scope.get by class, with the definition parameters passed as they are (none when null). */
internal fun Scope.resolve(parameters: ParametersHolder?, qualifier: Qualifier?, clazz: KClass<*>): Any =
    get(clazz, qualifier, parameters?.let { holder -> { holder } })
