/*
 * Holds the two callbacks the author blocking dialog runs for block and dismiss.
 */
package feedback.complaints

data class AuthorBlockingDialog(
    val onBlockClick: () -> Unit,
    val onDismissClick: () -> Unit,
)
