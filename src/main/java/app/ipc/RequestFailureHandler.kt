/*
 * Builds per-client callbacks for a failed request: one drops it from the client's k collection,
 * and the other logs and fails it.
 */
package app.ipc

import com.vk.push.core.ipc.BaseIPCClient
import com.vk.push.core.ipc.BindingDiedException
import com.vk.push.core.ipc.IpcRequest

object RequestFailureHandler {

    fun requestRemover(client: BaseIPCClient): (IpcRequest) -> Unit = {
        client.k.remove(it)
    }

    /**
     * The caller gets a BindingDiedException through the request's onError.
     */
    fun callerNotifier(client: BaseIPCClient): (IpcRequest) -> Unit = { request ->
        client.logger.info("Notify caller about failed request due to binding death")
        request.onError(BindingDiedException())
    }
}
