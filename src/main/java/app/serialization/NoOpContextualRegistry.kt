/*
 * A registry whose register call ignores every class and serializer list it receives.
 */
package app.serialization

import kotlin.reflect.KClass

class NoOpContextualRegistry : ContextualRegistry() {
    override fun register(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {}
}
