package advertisement.model

/**
 * The ad's action, mapped from ActionDTO; type is null for an unknown action type.
 */
class ActionModel(
    val type: ActionType?,
    val content: String?,
    val text: String?
)
