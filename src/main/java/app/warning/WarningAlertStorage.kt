package app.warning

/**
 * Holds the warning alert to show (ActivityStore delegates to it and shows auth errors through
 * it; WarningAlertContent draws it). No implementation is in the tree.
 */
interface WarningAlertStorage {

    fun showWarning(warning: Warning)
}
