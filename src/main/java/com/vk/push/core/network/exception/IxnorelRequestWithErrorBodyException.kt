/*
 * Failure whose message prefixes the given error with fixed text, keeping a numeric code.
 */
package com.vk.push.core.network.exception

class IxnorelRequestWithErrorBodyException(
    error: String,
    val code: Int,
) : Exception("Request ended with: $error")
