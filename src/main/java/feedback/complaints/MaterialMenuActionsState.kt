/*
 * Immutable UI state: the actions to list and an optional blocking dialog.
 */
package feedback.complaints

data class MaterialMenuActionsState(
    val menuActions: List<ComplaintSink> = emptyList(),
    val authorBlockingDialog: AuthorBlockingDialog? = null,
)
