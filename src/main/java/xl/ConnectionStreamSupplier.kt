/*
 * Wraps a connection's success or error stream in a lambda, so the stream is only read when the
 * lambda is called.
 */
package xl

import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

object ConnectionStreamSupplier {

    fun inputStreamExtractor(connection: HttpsURLConnection): () -> InputStream? = {
        connection.inputStream
    }

    fun errorStreamExtractor(connection: HttpsURLConnection): () -> InputStream? = {
        connection.errorStream
    }
}
