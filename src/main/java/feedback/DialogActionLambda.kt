/*
 * No-argument action bound to one FeedbackDialog, with switchId choosing the effect: 0 closes it,
 * 1 moves its window, and any other id opens the current request.
 */
package feedback

private class DialogActionLambda(
    private val owner: FeedbackDialog,
    private val switchId: Int
): () -> Unit {
    override fun invoke() {
        when (switchId) {
            0 -> {
                FeedbackDialog.close(
                    owner
                )
            }
            1 -> {
                // Moves the dialog window out of sight
                owner.window?.decorView?.y = 10000f
            }
            else -> {
                val controller = owner.controller
                val state = controller.state
                val presenter = controller.presenter
                // The request is read when the action runs, not when the action is created.
                val request = state.request
                presenter.open(
                    request.h,
                    y6.a1_2(request.g)
                )
            }
        }
    }
}
