/*
 * Two-state outcome with no payload: either something was found or it was not.
 */
package app.recipe.order

sealed class OrderOutcome
{
    object Found    : OrderOutcome()
    object NotFound : OrderOutcome()
}
