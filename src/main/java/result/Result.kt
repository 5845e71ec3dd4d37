package result

import app.error.AppError
import app.widget3.WelneVioWidgetModel

/**
 * Load state for the weekly menu widget; Error carries an AppError.
 */
sealed class Result {

    object Idle : Result()
    object Loading : Result()
    data class Error(val error: AppError) : Result()
    data class Success(val data: WelneVioWidgetModel) : Result()
}
