// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
@file:JvmName("EventParamsKt")

package com.vk.push.core.analytics

/** Puts one parameter. */
fun MutableMap<String, Any?>.set(key: String, value: Any?) {
    put(key, value)
}

fun MutableMap<String, Any?>.setPushToken(pushToken: String?) {
    put("push_token", pushToken)
}

fun MutableMap<String, Any?>.setIntervalMs(intervalMs: Long) {
    put("interval_ms", intervalMs)
}

/**
 * Puts the outcome of result (a kotlin.Result, a Throwable for a failure, or a plain success
 * value): "result" is "success" or "failure"; a success value goes to onSuccess, a failure's
 * message to "error". Then block runs, whatever the outcome.
 */
fun MutableMap<String, Any?>.setResult(
    result: Any?,
    onSuccess: (MutableMap<String, Any?>, Any) -> Unit,
    block: MutableMap<String, Any?>.() -> Unit = {},
) {
    val value: Any?
    val error: Throwable?
    when (result) {
        is Result<*> -> {
            value = result.getOrNull()
            error = result.exceptionOrNull()
        }
        is Throwable -> {
            value = null
            error = result
        }
        else -> {
            value = result
            error = null
        }
    }
    if (error == null) {
        put("result", "success")
        if (value != null) onSuccess(this, value)
    } else {
        put("result", "failure")
        put("error", error.message ?: error.javaClass.simpleName)
    }
    block()
}
