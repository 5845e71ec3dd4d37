/*
 * Holds two handlers, one per client and one per request, both no-ops.
 */
package app.ipc

import com.vk.push.core.ipc.BaseIPCClient
import com.vk.push.core.ipc.IpcRequest

object IpcCallback {

    val CLIENT_HANDLER: (BaseIPCClient) -> Unit = {}

    val REQUEST_HANDLER: (IpcRequest) -> Unit = {}
}
