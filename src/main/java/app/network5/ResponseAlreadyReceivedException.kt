/*
 * Exception whose message names the call that already received a response.
 */
package app.network5

import io.ktor.client.call.HttpClientCall

class ResponseAlreadyReceivedException(call: HttpClientCall) : IllegalStateException() {

    override val message =
        "Response already received: $call"


}
