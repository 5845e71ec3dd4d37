/*
 * Turns a bound Binder into an interface object through a wrapped function, which the class
 * delegates its own invoke to. Each of the two companion factories first asks the Binder for a
 * local object under a fixed descriptor string. A local object exists only when the service runs
 * in the same process. Otherwise, or when the cast fails, a proxy holding the Binder as its remote
 * is returned.
 */
package app.identifiers2

import android.os.IBinder
import com.yandex.metrica.identifiers.impl.b_2
import com.yandex.metrica.identifiers.impl.c_2
import com.yandex.metrica.identifiers.impl.u_2

class IdentifierServiceFactory(
    private val wrapper: (IBinder) -> Any,
) : (IBinder) -> Any by wrapper {
    companion object {
        val advIdFactory =
            IdentifierServiceFactory { service ->
                val descriptor = b_2.a
                val androidInterface =
                    service.queryLocalInterface("com.yandex.android.advid.service.YandexAdvIdInterface")
                        ?: return@IdentifierServiceFactory AdvIdInterfaceProxy().apply {
                            this.remote = service
                        }

                // A local object of the wrong type is not passed through. The code falls back to a
                // proxy over the same Binder rather than failing.
                return@IdentifierServiceFactory (androidInterface as? c_2) ?: AdvIdInterfaceProxy().apply {
                    this.remote = service
                }
            }

        val openDeviceFactory =
            IdentifierServiceFactory { service ->
                val descriptor = u_2.a
                val androidInterface =
                    service.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        ?: return@IdentifierServiceFactory OpenDeviceIdentifierServiceProxy().apply {
                            this.remote = service
                        }

                return@IdentifierServiceFactory (androidInterface as? OpenDeviceIdentifierService) ?: OpenDeviceIdentifierServiceProxy().apply {
                    this.remote = service
                }
            }
    }
}
