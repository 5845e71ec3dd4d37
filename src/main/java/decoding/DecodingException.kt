/*
 * Decoding failure reported as a BadContentTypeException, keeping the underlying cause.
 */
package decoding

import app.dispatch2.BadContentTypeException

class DecodingException(message: String, cause: Throwable?) :
    BadContentTypeException(message, cause)
