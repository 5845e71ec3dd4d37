package ui.button

/**
 * State of a transition button: START and END pick the start or end text and icon, LOADING shows
 * a progress indicator over the start content, and DISABLED greys the button out.
 */
enum class ButtonState {
    START,
    END,
    LOADING,
    DISABLED,
}
