package result

import app.error.AuthResult
import app.widget3.WelneVioWidgetModel

/**
 * Load state for the weekly menu widget; Error carries an AuthResult.
 */
sealed class Result {

    object Idle : Result()
    object Loading : Result()
    data class Error(val error: AuthResult) : Result()
    data class Success(val data: WelneVioWidgetModel) : Result()
}
