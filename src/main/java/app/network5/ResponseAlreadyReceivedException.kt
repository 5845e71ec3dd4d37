package app.network5

/**
 * The message is built once, when the exception is created, from the call's string form.
 */
class ResponseAlreadyReceivedException(call: Call) : IllegalStateException() {

    override val message =
        "Response already received: $call"


}
