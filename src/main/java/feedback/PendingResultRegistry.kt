package feedback


class PendingResultRegistry {

    // -------------------------------------------------------------------------
    // Состояние
    // -------------------------------------------------------------------------

    /** key -> зарегистрированный callback */
    val callbacks = mutableMapOf<String, Function1<Any?, Unit>>()

    /** key -> результат, пришедший до того как callback был зарегистрирован */
    val pendingResults = mutableMapOf<String, Any?>()

    // -------------------------------------------------------------------------
    // Регистрация callback'а
    // -------------------------------------------------------------------------

    /**
     * Регистрирует callback для заданного [key].
     *
     * Если к моменту регистрации уже пришёл результат ([pendingResults]) —
     * он тут же передаётся в [callback] и удаляется из буфера.
     */
    fun registerCallback(key: String, callback: Function1<Any?, Unit>) {
        callbacks[key] = callback
        // A result that arrived before registration is delivered once to the new callback. It is
        // removed even if the callback throws an Exception, so it is never delivered twice.
        pendingResults[key]?.let { result ->
            try {
                callbacks[key]?.invoke(result)
            } catch (e: Exception) {
                // Ошибка callback'а не мешает очистке буфера
            }
            pendingResults.remove(key)
        }
    }
}
