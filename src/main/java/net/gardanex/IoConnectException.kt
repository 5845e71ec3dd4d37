/*
 * ConnectException that also carries an optional IOException, exposed by overriding cause because
 * the superclass constructor takes only a message.
 */
package net.gardanex

import java.io.IOException
import java.net.ConnectException

class IoConnectException(
    message: String,
    override val cause: IOException?
) : ConnectException(message)
