/*
 * A sealed event with a single case, so a when over it is exhaustive without an else branch.
 */
package app.folder.ui

sealed class SnackbarEvent { data object  ShowErrorSnackbar: app.folder.ui.SnackbarEvent()}
