/*
 * Builds the DeviceIdProvider2 from one scope dependency. AppModule registers it as a single, so
 * this runs once per container.
 */
package injection

import app.deviceid.DeviceIdProvider2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class StorageFactory : (Scope, ParametersHolder) -> DeviceIdProvider2 {
    override fun invoke(
        singleQuoteKey: Scope,
        singleQuoteParams: ParametersHolder,
    ): DeviceIdProvider2 {
        return DeviceIdProvider2(
            singleQuoteKey.get()
        )
    }
}
