/*
 * Four nullable status strings, one each for draft, rejected, approved and published.
 */
package app.config2

data class UGCStatuses(
  val draft: String?,
  val rejected: String?,
  val approved: String?,
  val published: String?
)
