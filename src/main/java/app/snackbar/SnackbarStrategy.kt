package app.snackbar

/**
 * What GlobalSnackbarDelegate does with a new snackbar while another one is shown: QUEUE shows it
 * after the current one, REPLACE dismisses the current one, KEEP_PREVIOUS_IF_EQUALS drops the new
 * one when the same message is on screen and replaces a different one.
 */
enum class SnackbarStrategy {
    QUEUE,
    REPLACE,
    KEEP_PREVIOUS_IF_EQUALS,
}
