package app.weldato

/** State of the cook timer: set up, counting down, paused, or run out. */
enum class TimerStatus {
    Idle,
    Running,
    Paused,
    Finished,
}
