/*
 * Pairs a nullable UGC status with nullable default rejection-reason texts.
 */
package app.config2

data class RecipeStatusDescription (
    val statusToDescription: UGCStatuses?,
    val reasonsForRejectingDefault: List<String>?,
)
