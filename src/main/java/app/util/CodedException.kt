/*
 * A Throwable that carries an integer code, which defaults to 3. Stack capture is skipped when the
 * code is 0 or 1.
 */
package app.util

class CodedException : Throwable
{
    @JvmField
    val code: Int

    constructor(message: String) : super(message)
    {
        code = 3
        // During the superclass constructor, code still reads 0, so capture is skipped there. This
        // call then captures the trace for the other codes.
        fillInStackTrace()
    }

    constructor(message: String, code: Int) : super(message)
    {
        this.code = code
        fillInStackTrace()
    }

    // Codes 0 and 1 skip capturing the stack trace.
    override fun fillInStackTrace(): Throwable
    {
        return when (code)
        {
            0 -> synchronized(this) { this }
            1 -> synchronized(this) { this }
            else -> super.fillInStackTrace()
        }
    }
}
