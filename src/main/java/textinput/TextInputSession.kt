package textinput

/**
 * An input session managed by a [SessionHolder].
 *
 * State changes are forwarded to [service] only while this session is the current one.
 */
internal class TextInputSession(
    val manager: SessionHolder,
    val service: Cover
) {
    fun onStateChanged(oldValue: TextFieldValue, newValue: TextFieldValue) {
        // Only the manager's current session forwards changes; a replaced session's updates are
        // dropped.
        if (manager.session.get() == this) {
            service.updateState(oldValue, newValue)
        }
    }
}
