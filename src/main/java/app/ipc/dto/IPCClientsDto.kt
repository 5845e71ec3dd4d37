/*
 * Groups the auth and push IPC clients with an optional test push client.
 */
package app.ipc.dto

import auth.AuthIPCClient
import push.PushIPCClient
import testpush.TestPushIPCClient

data class IPCClientsDto(val authIPCClient: AuthIPCClient,
    val pushIPCClient: PushIPCClient,
    val testPushIPCClient: TestPushIPCClient?)
