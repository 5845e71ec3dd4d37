/*
 * Implements the public store by delegating to collaborators handed in at construction. The config
 * flow is taken from the repository once, profile ids go to the options store, and closing runs a
 * supplied callback. The companion builds instances through a ServiceLocator, first wrapping a
 * kotlinx KSerializer in a JSON serializer.
 */
package ru.x5.media.config

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import ru.x5.media.X5MediaEnvironment
import ru.x5.media.config.di.ServiceLocator
import ru.x5.media.config.domain.RemoteConfigOptionsStore
import ru.x5.media.config.domain.repository.RemoteConfigRepository
import ru.x5.media.toMemorySafe

internal class RemoteConfigStoreImpl<T>(
    remoteConfigRepository: RemoteConfigRepository<T>,
    private val remoteConfigOptionsStore: RemoteConfigOptionsStore,
    private val close: () -> Unit
) : RemoteConfigStore<T>, AutoCloseable {

    /**
     * Read once at construction; every collector of this flow subscribes to the same repository
     * flow.
     */
    override val config: Flow<T> = remoteConfigRepository.config

    override fun close() {
        // This invokes the constructor lambda, not this method, so what closing releases is
        // decided by whoever built the instance.
        close.invoke()
    }

    override fun setUserProfileId(userProfileId: String?) {
        remoteConfigOptionsStore.setUserProfileId(userProfileId)
    }

    companion object {

        fun <T> create(
            context: Context,
            module: RemoteConfigModule,
            value: T,
            serializer: KSerializer<T>,
            options: RemoteConfigOptions,
            environment: X5MediaEnvironment
        ): RemoteConfigStore<T> {
            // Converts a KSerializer into a RemoteConfigSerializer, so both public overloads end
            // up on the same creation path below.
            val jsonSerializer = JsonRemoteConfigSerializer(serializer)
            return create(context, module, value, jsonSerializer, options, environment)
        }

        fun <T> create(
            context: Context,
            module: RemoteConfigModule,
            value: T,
            serializer: RemoteConfigSerializer<T>,
            options: RemoteConfigOptions,
            environment: X5MediaEnvironment
        ): RemoteConfigStore<T> {
            // The locator gets the memory-safe form of the context and all settings; the store is
            // obtained from it rather than constructed here.
            val serviceLocator = ServiceLocator(
                context.toMemorySafe(),
                value,
                environment,
                module,
                serializer,
                options
            )
            return serviceLocator.remoteConfigStore
        }
    }
}
