/*
 * Failure carrying a message together with an HTTP status code.
 */
package com.vk.push.core.network.exception

internal class IxnorelRequestException(
    override val message: String,
    val httpStatusCode: Int,
) : Exception(message)
