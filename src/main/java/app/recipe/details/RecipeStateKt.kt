package app.recipe.details

fun UiState.isDefaultState() = error == null &&
        !isLoading && !isBlocked &&
        (!isStoreActive || isExcludedToBuyGroup) &&
        !isShouldRequestAgeConfirmation

/**
 * Differs from isDefaultState only in the store condition, so both never hold together.
 */
fun UiState.isAwaitingInput() = error == null &&
        !isLoading && !isBlocked &&
        isStoreActive && !isExcludedToBuyGroup &&
        !isShouldRequestAgeConfirmation
