package app.weldato

/** Dialog the cook timer shows: none, the stop confirmation, another recipe's timer running, or the timer finished. */
enum class TimerDialog {
    None,
    StopConfirmation,
    AlreadyRunning,
    Finished,
}
