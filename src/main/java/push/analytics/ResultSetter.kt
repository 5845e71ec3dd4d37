/*
 * Function object of two arguments that writes success details into an analytics parameter map.
 * The id chosen at construction selects the branch, and the two companion instances are what the
 * event classes pass to setResult.
 */
package push.analytics

import com.vk.push.core.analytics.setPushToken
import com.vk.push.core.push.RegisterForPushesResult
import kotlin.jvm.internal.Lambda
import push.PushToken
import push.result.RegisterResult

/** Заполняет параметры события по успешному результату: при [id] 0 — push-токен, иначе — результат подписки. */
class ResultSetter(arity: Int, @JvmField val id: Int) : Lambda<Unit>(arity), (MutableMap<String, Any?>, Any) -> Unit {
    /**
     * The value must match the branch: id 0 expects a PushToken and any other id a RegisterResult,
     * so a mismatched value fails with ClassCastException.
     */
    override fun invoke(builder: MutableMap<String, Any?>, value: Any) { when (id) {0 -> {
        builder.setPushToken((value as PushToken).value)
        return Unit
    }
        else ->             {
            builder.put("master_package_name", (value as RegisterResult).host.packageName)
            val innerResult = value.innerResult
            // OK is recorded as reason "registered" and ALREADY_REGISTERED as
            // "already_registered", next to the host's package name.
            val reason = when (innerResult) { RegisterForPushesResult.OK -> "registered"
                RegisterForPushesResult.ALREADY_REGISTERED -> "already_registered" }
            builder.put("reason",reason)
            return Unit
        }
    }
        }

    companion object {
        @JvmField
        val pushTokenResult: ResultSetter = ResultSetter(2, 0)
        @JvmField
        val registerResult: ResultSetter = ResultSetter(2, 1)
    }
}
