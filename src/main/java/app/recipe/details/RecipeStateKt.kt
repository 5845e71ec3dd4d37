/*
 * Sorts an idle UiState into two exclusive cases, split only by whether buying in the store is
 * available.
 */
package app.recipe.details

fun UiState.isDefaultState() = error == null &&
        !loading && !blocked &&
        (!isStoreActive || isExcludedToBuyGroup) &&
        !shouldRequestAgeConfirmation

fun UiState.isAwaitingInput() = error == null &&
        !loading && !blocked &&
        isStoreActive && !isExcludedToBuyGroup &&
        !shouldRequestAgeConfirmation
