package app.ipc

import com.vk.push.core.base.DelayedAction
import com.vk.push.core.ipc.BaseIPCClient

object ClientStartAction {

    // Отложенный запуск клиента, только если нет ожидающих запросов
    fun BaseIPCClient.service(): () -> DelayedAction = {
        DelayedAction(action = {
            if (k.isEmpty()) {
                // The check runs when the delayed action executes, not when it is built.
                g()
            }
        })
    }
}
