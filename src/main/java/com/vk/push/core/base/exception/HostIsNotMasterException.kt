/*
 * Declares an IllegalStateException subtype built from a message, optionally with a wrapped cause.
 */
package com.vk.push.core.base.exception

class HostIsNotMasterException : IllegalStateException {
    constructor(message: String) : super(message)
    constructor(
        message: String,
        cause: Throwable
    ) : super(message, cause)
}
