/*
 * Wraps a nullable Cover response; unlike ReadResult it keeps the default data-class toString.
 */
package app.network2

data class WriteResult(
    val response: Cover?,
)
