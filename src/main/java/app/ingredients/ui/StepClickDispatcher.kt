package app.ingredients.ui

import app.recipe.form.IdentifiedForm

/**
 * The step is fixed at construction. The index comes from each call and is passed through
 * unchanged.
 */
internal class StepClickDispatcher(
    private val step: IdentifiedForm,
    private val showDeleteStepDialog: (Int) -> Unit,
    private val onDeleteStepClick: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A filled step asks for confirmation, an empty one is removed at once
        if (!step.isEmpty) {
            showDeleteStepDialog(index)
        } else {
            onDeleteStepClick(index)
        }
    }
}
