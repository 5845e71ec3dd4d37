package app.flow2

// Supplies the given channel as the replacement response body.
class ResponseReplacer(private val channel: io.ktor.utils.io.t_2, private val mode: Int) : (`in`.c_2) -> io.ktor.utils.io.t_2 {
    /**
     * Every mode returns the same channel, and the response argument is not read.
     */
    public override fun invoke(response: `in`.c_2): io.ktor.utils.io.t_2 {
        when (mode) {
            0 -> { return channel }
            else -> { return channel }
        }
    }
}
