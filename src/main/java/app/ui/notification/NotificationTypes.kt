package app.ui.notification

/**
 * Kind of a notification: picks its background colour and leading status icon.
 */
enum class NotificationType { INFO, POSITIVE, NEGATIVE, WARNING }

/**
 * Trailing icon of a notification: a chevron that hides/shows the text, or a cross that closes it.
 */
enum class TrailingType { COLLAPSABLE, CLOSABLE }

/**
 * Whether a collapsable notification shows its text (EXPANDED) or its title alone (COLLAPSED).
 */
enum class ExpansionState { EXPANDED, COLLAPSED }

/**
 * Optional action of a notification: its label and what a tap on it does.
 */
class NotificationAction(val text: String, val onClick: () -> Unit)
