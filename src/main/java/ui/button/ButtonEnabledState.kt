package ui.button

/** Whether a button takes taps, is greyed out, or shows a progress indicator instead of its label. */
enum class ButtonEnabledState {
    ENABLED,
    DISABLED,
    LOADING,
}
