package app.snackbar

/**
 * Kind of a global snackbar: a default one or an error one. It picks the snackbar's colors.
 */
enum class SnackbarType {
    DEFAULT,
    ERROR,
}
