/*
 * Pairs the auth and push IPC clients used for subscribing.
 */
package app.ipc.dto

import auth.AuthIPCClient
import push.PushIPCClient

data class SubscribeIPCClientsDto(val authIPCClient: AuthIPCClient,
    val pushIPCClient: PushIPCClient)
