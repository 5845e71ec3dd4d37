/*
 * Bundles the review active flag, PassiveFeedback settings and a list of ReviewTrigger.
 */
package app.config2

data class InAppReviewConfig(
  val active: Boolean,
  val passiveFeedback: PassiveFeedback,
  val triggers: List<ReviewTrigger>
)
